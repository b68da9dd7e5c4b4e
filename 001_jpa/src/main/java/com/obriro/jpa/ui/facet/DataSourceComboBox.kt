/*
 * Keeps a combo box of the project's data sources in step with the database model, with a
 * placeholder entry for none at the top. It fills the list when built and subscribes to data
 * source change events on the project message bus. On each event it reloads the list and tries to
 * keep the current selection. update(id) first selects the entry whose unique id matches, or the
 * placeholder if none does, then reloads.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import com.intellij.database.psi.DbPsiFacade
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.MutableCollectionComboBoxModel
import com.intellij.ui.SimpleListCellRenderer

class DataSourceComboBox(project: Project) : ComboBox<DataSourceItem>(MutableCollectionComboBoxModel()), DbPsiFacade.Listener {

    private val dbPsiFacade = DbPsiFacade.getInstance(project)

    init {
        renderer = SimpleListCellRenderer.create { label, value, _ ->
            if (value != null) {
                label.text = value.name
                label.icon = value.icon
            }
        }

        dsModel.update(load())
        selectedItem = nullDataSource

        val connection = project.messageBus.connect()
        connection.subscribe(DbPsiFacade.TOPIC, this)
    }

    val dsModel: MutableCollectionComboBoxModel<DataSourceItem>
        get() = model as MutableCollectionComboBoxModel<DataSourceItem>

    fun update() {
        val selected = dsModel.selected
        dsModel.update(load())
        // Restores the earlier selection after the reload. Data class equality lets a rebuilt
        // wrapper for the same data source stand in for the old one.
        dsModel.selectedItem = selected
    }

    private fun load(): MutableList<DataSourceItem> {
        return dbPsiFacade.dataSources.mapTo(arrayListOf<DataSourceItem>()) { DasDataSourceItem(it) }.also {
            // Inserting at index 0 puts the placeholder at the top of the list, ahead of every
            // real data source.
            it.add(0, nullDataSource)
        }
    }

    fun update(id: String?) {
        if (id != null) {
            dsModel.selectedItem = dbPsiFacade.dataSources
                .find { it.uniqueId == id }
                ?.let { DasDataSourceItem(it) } ?: nullDataSource
        } else
            dsModel.selectedItem = nullDataSource
        // Reloads after selecting, so the chosen item is captured and kept across the refresh.
        update()
    }

    override fun onChanged(dataSource: DbDataSource?) = update()

    companion object {
        @JvmStatic
        val nullDataSource = EmptyDataSourceItem("No datasource")
    }
}
