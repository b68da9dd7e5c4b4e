/*
 * Stand-in for the IDE's com.intellij.openapi.ui.ComboBox: a plain Swing combo box.
 */
package com.intellij.openapi.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import org.jetbrains.annotations.NotNull;

public class ComboBox<E> extends JComboBox<E> {
  public ComboBox(@NotNull ComboBoxModel<E> model) {
    super(model);
  }
}
