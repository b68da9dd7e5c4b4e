/*
 * A drop-down entry: a schema name, or null for none, plus display text.
 */
package com.obriro.jpa.ui.facet

interface SchemaItem {
    val schema: String?
    val presentationName: String
}
