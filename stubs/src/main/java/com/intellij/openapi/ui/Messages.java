/*
 * Stand-in for the IDE's com.intellij.openapi.ui.Messages: message boxes as JOptionPane. A host or
 * test answers them without a person through setDriver; headless without a driver means cancel.
 */
package com.intellij.openapi.ui;

import java.awt.GraphicsEnvironment;
import java.util.function.ToIntFunction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Messages {
  public static final int YES = 0;
  public static final int NO = 1;
  public static final int CANCEL = 2;

  private static volatile @Nullable ToIntFunction<String> ourDriver;

  private Messages() {
  }

  /**
   * When set, every message box calls the driver with its message instead of showing a window; the
   * driver returns the index of the button pressed (YES, NO, CANCEL for yes/no/cancel boxes), or -1
   * for a closed box. Null restores windows.
   */
  public static void setDriver(@Nullable ToIntFunction<String> driver) {
    ourDriver = driver;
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
    ToIntFunction<String> driver = ourDriver;
    if (driver != null) return driver.applyAsInt(message);
    if (GraphicsEnvironment.isHeadless()) return -1;
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                                        icon, buttons, buttons[0]);
  }
}
