/*
 * Shows the schemas of one database data source in a drop-down, with a first entry that means no
 * explicit schema. The schemas getter rebuilds the list at construction, on reload, and when a
 * data source with the same unique id reports a change. reload then selects the named schema, or
 * the earlier choice if it is still listed, or the empty entry.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import com.intellij.database.psi.DbNamespace
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DasUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.MutableCollectionComboBoxModel
import com.intellij.ui.SimpleListCellRenderer
import com.intellij.ui.components.JBLabel

class SchemaComboBox(project: Project, var dataSource: DbDataSource? = null) :
    ComboBox<SchemaItem>(MutableCollectionComboBoxModel()), DbPsiFacade.Listener {
    init {
        renderer = SimpleListCellRenderer.create { label: JBLabel, value: SchemaItem?, _: Int ->
            if (value != null) {
                label.text = value.presentationName
            }
        }

        model.update(schemas)
        // Starts on the empty entry, which the schemas getter always puts at index 0.
        model.selectedItem = emptySchema

        // Registers this box so that onChanged runs for every data source change published in the
        // project.
        project.messageBus.connect().subscribe(DbPsiFacade.TOPIC, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getModel(): MutableCollectionComboBoxModel<SchemaItem> {
        return super.getModel() as MutableCollectionComboBoxModel<SchemaItem>
    }

    override fun onChanged(dataSource: DbDataSource?) {
        // With no current data source there is nothing to refresh, so the change is ignored.
        val currentDataSource = this.dataSource ?: return
        // Matching is by unique id, so the newly published instance replaces the held one before
        // the list is rebuilt.
        if (currentDataSource.uniqueId == dataSource?.uniqueId) {
            this.dataSource = dataSource
            model.update(schemas)
        }
    }

    val schemas: List<SchemaItem>
        get() {
            val currentDataSource = dataSource
            return if (currentDataSource != null) {
                DasUtil.getSchemas(currentDataSource)
                    .map(currentDataSource::findElement)
                    .map { it as DbNamespace }
                    .map { SchemaItemImpl(it.name) }
                    .toMutableList<SchemaItem>()
                    .also { it.add(0, emptySchema) }
            } else {
                mutableListOf<SchemaItem>().also { it.add(0, emptySchema) }
            }
        }

    fun reload(dataSource: DbDataSource?, schema: String? = null) {
        this.dataSource = dataSource
        // Read before update so the previous choice can be restored when no schema name is given
        // and the new list still holds it.
        val oldSelected = model.selected
        model.update(schemas)
        if (schema != null) {
            val item = model.items.firstOrNull { item -> item.schema == schema }
            if (item != null) {
                model.selectedItem = item
            } else {
                model.selectedItem = emptySchema
            }
        } else {
            // Data class equality compares by schema name, so a rebuilt item for the same schema
            // still counts as present.
            model.selectedItem = oldSelected?.takeIf { it in model.items } ?: emptySchema
        }
    }

    companion object {
        @JvmStatic
        val emptySchema = SchemaItemEmpty()
    }
}
