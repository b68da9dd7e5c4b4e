/*
 * Stand-in for the IDE's com.intellij.openapi.ui.ValidationInfo: the error a dialog's doValidate
 * returns, which keeps the dialog open (the component it names is not marked here).
 */
package com.intellij.openapi.ui;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValidationInfo {
  public final @NotNull String message;

  public ValidationInfo(@NotNull String message, @Nullable JComponent component) {
    this.message = message;
  }
}
