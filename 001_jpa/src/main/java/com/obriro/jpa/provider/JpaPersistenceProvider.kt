/*
 * A JPA persistence provider, described by display name and class name.
 */
package com.obriro.jpa.provider

interface JpaPersistenceProvider {
    val displayName: String
    val providerClassName: String
}
