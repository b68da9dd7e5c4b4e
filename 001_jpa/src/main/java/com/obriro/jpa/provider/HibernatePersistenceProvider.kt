/*
 * Names Hibernate as a JPA persistence provider, with its provider class.
 */
package com.obriro.jpa.provider

class HibernatePersistenceProvider : JpaPersistenceProvider {
    override val displayName = "Hibernate"
    override val providerClassName = "org.hibernate.jpa.HibernatePersistenceProvider"
}
