/*
 * Wraps a data source as a list item; equality compares the wrapped data source, so fresh wrappers
 * match existing entries.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import javax.swing.Icon

data class DasDataSourceItem(override val dataSource: DbDataSource) : DataSourceItem {
    override val name: String
        get() = dataSource.name

    override val icon: Icon?
        get() = dataSource.getIcon(0)
}
