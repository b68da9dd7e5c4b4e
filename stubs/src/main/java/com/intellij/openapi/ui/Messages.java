/*
 * Stand-in for the IDE's com.intellij.openapi.ui.Messages: message boxes as JOptionPane; headless,
 * every box counts as closed (cancel).
 */
package com.intellij.openapi.ui;

import java.awt.GraphicsEnvironment;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Messages {
  public static final int YES = 0;
  public static final int CANCEL = 2;

  private Messages() {
  }

  public static @Nullable Icon getWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }

  public static int showYesNoCancelDialog(@NotNull String message, @NotNull String title, @Nullable Icon icon) {
    int answer = show(message, title, icon, new String[]{"Yes", "No", "Cancel"});
    return answer < 0 ? CANCEL : answer;
  }

  /** The index of the button pressed, or -1 when the box was closed (or could not be shown). */
  static int show(@NotNull String message, @NotNull String title, @Nullable Icon icon, String @NotNull [] buttons) {
    if (GraphicsEnvironment.isHeadless()) return -1;
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                                        icon, buttons, buttons[0]);
  }
}
