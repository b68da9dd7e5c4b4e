/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.Presentation: how an action is offered. No
 * menu or toolbar shows actions here, so nothing reads it and setEnabled keeps nothing.
 */
package com.intellij.openapi.actionSystem;

public final class Presentation {
  public void setEnabled(boolean enabled) {
  }
}
