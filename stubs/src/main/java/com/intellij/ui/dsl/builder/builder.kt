/*
 * Stand-in for the IDE's Kotlin UI DSL (com.intellij.ui.dsl.builder): panel { row("Label:") { cell(c) } }
 * lays the rows out on a DialogPanel, a label column and a column of cells.
 */
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.ItemSelectable
import java.awt.event.ItemEvent
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

fun panel(init: Panel.() -> Unit): DialogPanel {
    val dialogPanel = DialogPanel(GridBagLayout())
    val panel = Panel(dialogPanel)
    panel.init()
    // Takes the height left over, so the rows stay at the top.
    dialogPanel.add(JPanel(), constraints(0, panel.rowCount).apply { weighty = 1.0 })
    return dialogPanel
}

class Panel internal constructor(private val dialogPanel: DialogPanel) {
    internal var rowCount = 0

    fun row(label: String? = null, init: Row.() -> Unit): Row {
        val row = Row(dialogPanel)
        row.init()
        val y = rowCount++
        if (label != null) {
            val jLabel = JLabel(label)
            jLabel.labelFor = row.cells.firstOrNull()?.component
            dialogPanel.add(jLabel, constraints(0, y))
        }
        if (row.cells.none { it.fill }) row.rowPanel.add(JPanel(), constraints(row.cells.size, 0).apply { weightx = 1.0 })
        dialogPanel.add(row.rowPanel, constraints(if (label != null) 1 else 0, y).apply {
            gridwidth = if (label != null) 1 else 2
            weightx = 1.0
            fill = GridBagConstraints.HORIZONTAL
        })
        return row
    }
}

class Row internal constructor(private val dialogPanel: DialogPanel) {
    internal val rowPanel = JPanel(GridBagLayout())
    internal val cells = ArrayList<Cell<*>>()

    fun <T : JComponent> cell(component: T): Cell<T> {
        val constraints = constraints(cells.size, 0)
        rowPanel.add(component, constraints)
        return Cell(component, dialogPanel, rowPanel, constraints).also { cells.add(it) }
    }

    fun textField(): Cell<JTextField> = cell(JTextField(20))

    fun checkBox(text: String): Cell<JCheckBox> = cell(JCheckBox(text))
}

class Cell<out T : JComponent> internal constructor(
    val component: T,
    private val dialogPanel: DialogPanel,
    private val rowPanel: JPanel,
    private val constraints: GridBagConstraints,
) {
    internal var fill = false

    fun enabled(isEnabled: Boolean): Cell<T> {
        component.isEnabled = isEnabled
        return this
    }

    /** The component gets the focus when the panel's dialog opens. */
    fun focused(): Cell<T> {
        dialogPanel.preferredFocusedComponent = component
        return this
    }

    fun align(align: Align): Cell<T> {
        if (align == AlignX.FILL) {
            fill = true
            constraints.fill = GridBagConstraints.HORIZONTAL
            constraints.weightx = 1.0
            (rowPanel.layout as GridBagLayout).setConstraints(component, constraints)
        }
        return this
    }

    /** Calls the listener whenever the component (a combo box, check box...) selects a new item. */
    fun onChangedContext(listener: (component: T, context: ChangeContext) -> Unit): Cell<T> {
        (component as ItemSelectable).addItemListener { e ->
            if (e.stateChange == ItemEvent.SELECTED) listener(component, ChangeContext())
        }
        return this
    }

    /** Registers a binding on the panel and loads its value into the component right away, as the IDE does. */
    internal fun bind(reset: () -> Unit, apply: () -> Unit, isModified: () -> Boolean): Cell<T> {
        dialogPanel.registerBinding(reset, apply, isModified)
        reset()
        return this
    }
}

interface Align

sealed interface AlignX : Align {
    object FILL : AlignX
}

class ChangeContext

private fun constraints(x: Int, y: Int) = GridBagConstraints().apply {
    gridx = x
    gridy = y
    anchor = GridBagConstraints.WEST
    insets = Insets(3, 0, 3, 8)
}
