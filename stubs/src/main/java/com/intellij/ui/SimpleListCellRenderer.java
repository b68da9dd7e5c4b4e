/*
 * Stand-in for the IDE's com.intellij.ui.SimpleListCellRenderer: a label renderer whose text and icon
 * a Customizer sets for each list value.
 */
package com.intellij.ui;

import com.intellij.ui.components.JBLabel;

import java.awt.Component;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;

public final class SimpleListCellRenderer<T> extends JBLabel implements ListCellRenderer<T> {
  private final Customizer<? super T> myCustomizer;

  private SimpleListCellRenderer(@NotNull Customizer<? super T> customizer) {
    myCustomizer = customizer;
    setOpaque(true);
  }

  public static <T> @NotNull SimpleListCellRenderer<T> create(@NotNull Customizer<? super T> customizer) {
    return new SimpleListCellRenderer<>(customizer);
  }

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    setText(" "); // a blank, not empty, text keeps the row's height
    setIcon(null);
    setFont(list.getFont());
    setBackground(selected ? list.getSelectionBackground() : list.getBackground());
    setForeground(selected ? list.getSelectionForeground() : list.getForeground());
    myCustomizer.customize(this, value, index);
    return this;
  }

  @FunctionalInterface
  public interface Customizer<T> {
    void customize(@NotNull JBLabel label, T value, int index);
  }
}
