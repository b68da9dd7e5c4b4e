/*
 * Maps each Hibernate major version to the persistence descriptor file name it uses; UNKNOWN
 * carries an empty name.
 */
package com.obriro.jpa.remote;

public enum OrmVersion {
    HIBERNATE_5("persistence2.2.xml"),
    HIBERNATE_6("persistence3.1.xml"),

    UNKNOWN("");

    private final String persistenceFileName;

    OrmVersion(String persistenceFileName) {
        this.persistenceFileName = persistenceFileName;
    }

    public String getPersistenceFileName() {
        return persistenceFileName;
    }
}
