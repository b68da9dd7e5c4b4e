/*
 * A mutable holder for a schema entry that may be null, marked as internal API.
 */
package com.obriro.jpa.ui.facet

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class SchemaModel(var item: SchemaItem?)
