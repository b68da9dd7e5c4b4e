/*
 * Stand-in for the IDE's Kotlin UI DSL bindings (com.intellij.ui.dsl.builder): each binds a cell's
 * value to a getter/setter or property through the panel's reset, apply and isModified.
 */
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import javax.swing.AbstractButton
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

fun <T, C : ComboBox<T>> Cell<C>.bindItem(getter: () -> T?, setter: (T?) -> Unit): Cell<C> {
    @Suppress("UNCHECKED_CAST")
    return bind({ component.selectedItem = getter() }, { setter(component.selectedItem as T?) }, { component.selectedItem != getter() })
}

fun <T : JTextComponent> Cell<T>.bindText(prop: KMutableProperty0<String>): Cell<T> =
    bind({ component.text = prop.get() }, { prop.set(component.text) }, { component.text != prop.get() })

fun <T : AbstractButton> Cell<T>.bindSelected(prop: KMutableProperty0<Boolean>): Cell<T> =
    bind({ component.isSelected = prop.get() }, { prop.set(component.isSelected) }, { component.isSelected != prop.get() })

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> {
    component.isSelected = value
    return this
}
