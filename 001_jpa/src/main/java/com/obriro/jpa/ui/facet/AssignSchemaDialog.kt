/*
 * Builds a one-row dialog panel listing the given data source's schemas in a combo box that loads
 * from model.item and writes the choice back on apply.
 */
package com.obriro.jpa.ui.facet

import com.intellij.database.psi.DbDataSource
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.panel

fun assignSchemaDialogPanel(
    project: Project,
    model: SchemaModel,
    dataSource: DbDataSource
): DialogPanel = panel {
    row("Select schema: ") {
        cell(SchemaComboBox(project, dataSource)).bindItem({ model.item }, { model.item = it })
    }
}
