/*
 * Stand-in for the IDE's com.intellij.openapi.ui.DialogPanel: the panel the UI DSL builds; reset, apply
 * and isModified run the callbacks its bindings registered.
 */
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JComponent
import javax.swing.JPanel

class DialogPanel(layout: LayoutManager?) : JPanel(layout) {
    /** Gets the focus when a dialog shows this panel (set by the DSL's focused()). */
    var preferredFocusedComponent: JComponent? = null

    private val resetCallbacks = ArrayList<() -> Unit>()
    private val applyCallbacks = ArrayList<() -> Unit>()
    private val modifiedCallbacks = ArrayList<() -> Boolean>()

    /** Registers one binding: reset copies the value into the component, apply copies it back. */
    fun registerBinding(reset: () -> Unit, apply: () -> Unit, isModified: () -> Boolean) {
        resetCallbacks.add(reset)
        applyCallbacks.add(apply)
        modifiedCallbacks.add(isModified)
    }

    fun reset() = resetCallbacks.forEach { it() }

    fun apply() = applyCallbacks.forEach { it() }

    fun isModified(): Boolean = modifiedCallbacks.any { it() }
}
