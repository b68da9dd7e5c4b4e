/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.AnAction: something the user can invoke.
 */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
  public abstract void actionPerformed(@NotNull AnActionEvent e);

  /** Sets the event's presentation (enabled or not) before the action is offered. */
  public void update(@NotNull AnActionEvent e) {
  }

  @NotNull
  public ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.BGT;
  }
}
