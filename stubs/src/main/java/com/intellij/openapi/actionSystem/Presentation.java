/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.Presentation: how an action is offered.
 */
package com.intellij.openapi.actionSystem;

public final class Presentation {
  private boolean myEnabled = true;

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }
}
