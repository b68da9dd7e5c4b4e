/*
 * Builds a one-row dialog panel whose data source combo box loads from model.item and writes the
 * selection back on apply.
 */
package com.obriro.jpa.ui.facet

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.panel

fun assignDataSourceDialogPanel(project: Project, model: Model): DialogPanel = panel {
    row("Select data source: ") {
        cell(DataSourceComboBox(project)).bindItem({ model.item }, { model.item = it })
    }
}
