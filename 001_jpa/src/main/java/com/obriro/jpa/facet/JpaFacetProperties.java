/*
 * Plain bean of persisted facet settings, a data source id and a schema name, both null until set.
 */
package com.obriro.jpa.facet;

public class JpaFacetProperties {

    public String dataSourceId;
    public String schema;

}
