/*
 * Stand-in for the IDE's com.intellij.util.ui.UIUtil: the look-and-feel's error icon.
 */
package com.intellij.util.ui;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.jetbrains.annotations.Nullable;

public final class UIUtil {
  private UIUtil() {
  }

  public static @Nullable Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }
}
