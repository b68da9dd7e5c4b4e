/*
 * Entry shown in data source lists; dataSource may be null, as for the placeholder.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import javax.swing.Icon

interface DataSourceItem {
    val dataSource: DbDataSource?
    val name: String
    val icon: Icon?

}
