/*
 * Stand-in for the IDE's com.intellij.openapi.ui.ComboBox: a plain Swing combo box whose drop-down
 * list draws each item with the combo box's current renderer, as the IDE's combo box UI does.
 */
package com.intellij.openapi.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.ComboPopup;

import org.jetbrains.annotations.NotNull;

public class ComboBox<E> extends JComboBox<E> {
  public ComboBox(@NotNull ComboBoxModel<E> model) {
    super(model);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void updateUI() {
    super.updateUI();
    if (getUI().getAccessibleChild(this, 0) instanceof ComboPopup popup) {
      popup.getList().setCellRenderer((ListCellRenderer)(list, value, index, selected, focused) ->
        ((ListCellRenderer)getRenderer()).getListCellRendererComponent(list, value, index, selected, focused));
    }
  }
}
