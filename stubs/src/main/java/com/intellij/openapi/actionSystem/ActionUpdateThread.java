/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.ActionUpdateThread: where update() runs.
 */
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread {
  BGT
}
