/*
 * Lets the user pick a data source and a default schema for a JPA facet, and stores both in the
 * facet properties. Choosing a data source reloads the schema box with that source's schemas.
 * reset copies the stored id and schema into the boxes, and apply writes them back, storing a
 * placeholder selection as null. isModified compares what the boxes show with the stored values.
 */
package com.obriro.jpa.ui.facet

import com.obriro.jpa.facet.JpaFacetProperties
import com.obriro.jpa.util.JpaBundle
import com.intellij.database.psi.DbDataSource
import com.intellij.facet.ui.FacetEditorTab
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.panel
import javax.swing.JComponent

class JpaFacetEditorTab(project: Project, private val state: JpaFacetProperties) : FacetEditorTab() {

    val dataSourceBox = DataSourceComboBox(project)
    val schemaBox = SchemaComboBox(project)

    override fun createComponent(): JComponent {
        return panel {
            row("Select data source: ") {
                cell(dataSourceBox).onChangedContext { component, _ ->
                    val selectedItem = component.selectedItem
                    if (selectedItem is DataSourceItem) {
                        schemaBox.reload(selectedItem.dataSource)
                    }
                }
            }

            row("Select default schema: ") {
                cell(schemaBox)
            }
        }
    }

    override fun apply() {
        state.dataSourceId = if (dataSourceBox.selectedItem is EmptyDataSourceItem) null else dataSource?.uniqueId
        state.schema = if (schemaBox.selectedItem is SchemaItemEmpty) null else schemaName
    }

    override fun reset() {
        dataSourceBox.update(state.dataSourceId)
        // Must run after the data source box is updated, so dataSource already reflects the stored
        // id when schemas are loaded.
        schemaBox.reload(dataSource, state.schema)
    }

    val dataSource: DbDataSource?
        get() = dataSourceBox.dsModel.selected?.dataSource

    val schemaName: String?
        get() = schemaBox.model.selected?.schema

    override fun getDisplayName(): String {
        return JpaBundle.message("jpa.facet.tab.display.name")
    }

    override fun isModified(): Boolean {
        return dataSource?.uniqueId != state.dataSourceId || schemaName != state.schema
    }
}
