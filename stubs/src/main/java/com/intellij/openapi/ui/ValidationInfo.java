/*
 * Stand-in for the IDE's com.intellij.openapi.ui.ValidationInfo: the error a dialog's doValidate
 * returns, which keeps the dialog open.
 */
package com.intellij.openapi.ui;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValidationInfo {
  public final @NotNull String message;
  public final @Nullable JComponent component;

  public ValidationInfo(@NotNull String message, @Nullable JComponent component) {
    this.message = message;
    this.component = component;
  }
}
