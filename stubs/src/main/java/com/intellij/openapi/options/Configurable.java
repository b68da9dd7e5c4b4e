/*
 * Stand-in for the IDE's com.intellij.openapi.options.Configurable: a settings page that
 * ShowSettingsUtil shows in a dialog.
 */
package com.intellij.openapi.options;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public interface Configurable {
  String getDisplayName();

  @Nullable JComponent createComponent();

  boolean isModified();

  /** Loads the stored settings into the component. */
  default void reset() {
  }

  /** Stores the component's settings. */
  void apply();
}
