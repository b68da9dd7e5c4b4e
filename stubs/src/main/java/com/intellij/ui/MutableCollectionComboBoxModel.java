/*
 * Stand-in for the IDE's com.intellij.ui.MutableCollectionComboBoxModel: a combo-box model over a
 * replaceable list of items.
 */
package com.intellij.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MutableCollectionComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {
  private final List<T> myItems = new ArrayList<>();
  private @Nullable Object mySelection;

  /** Replaces the items; the selection stays as it was. */
  public void update(@NotNull List<? extends T> items) {
    myItems.clear();
    myItems.addAll(items);
    fireContentsChanged(this, -1, -1);
  }

  public @NotNull List<T> getItems() {
    return Collections.unmodifiableList(myItems);
  }

  @SuppressWarnings("unchecked")
  public @Nullable T getSelected() {
    return (T)mySelection;
  }

  @Override
  public @Nullable Object getSelectedItem() {
    return mySelection;
  }

  @Override
  public void setSelectedItem(@Nullable Object item) {
    if (Objects.equals(mySelection, item)) return;
    mySelection = item;
    fireContentsChanged(this, -1, -1);
  }

  @Override
  public int getSize() {
    return myItems.size();
  }

  @Override
  public T getElementAt(int index) {
    return myItems.get(index);
  }
}
