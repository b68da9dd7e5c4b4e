/*
 * Placeholder entry meaning no data source: a label with a null data source and the
 * unknown-file-type icon.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import com.intellij.icons.AllIcons
import javax.swing.Icon

data class EmptyDataSourceItem(override val name: String) : DataSourceItem {

    override val dataSource: DbDataSource?
        get() = null

    override val icon: Icon
        get() = AllIcons.FileTypes.Unknown
}
