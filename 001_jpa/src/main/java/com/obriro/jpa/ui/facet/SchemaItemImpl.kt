/*
 * An entry for a named schema, displayed as its name; equality follows the name.
 */
package com.obriro.jpa.ui.facet

data class SchemaItemImpl(override val schema: String) : SchemaItem {
    override val presentationName = schema
}
