/*
 * The no-schema entry; all instances with a null schema are equal.
 */
package com.obriro.jpa.ui.facet

data class SchemaItemEmpty(override val schema: String? = null) : SchemaItem {
    override val presentationName = "Schema from datasource"
}
