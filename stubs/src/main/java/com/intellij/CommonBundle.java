/*
 * Stand-in for the IDE's com.intellij.CommonBundle: common button texts.
 */
package com.intellij;

import org.jetbrains.annotations.NotNull;

public final class CommonBundle {
  private CommonBundle() {
  }

  public static @NotNull String getContinueButtonText() {
    return "Continue";
  }
}
