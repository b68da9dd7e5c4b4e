/*
 * Holds the item that the data source dialog reads and writes back.
 */
package com.obriro.jpa.ui.facet

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class Model(var item: DataSourceItem?)
