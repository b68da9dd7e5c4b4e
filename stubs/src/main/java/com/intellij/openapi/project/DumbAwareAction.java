/*
 * Stand-in for the IDE's com.intellij.openapi.project.DumbAwareAction: an action that works while indexes are built.
 */
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;

public abstract class DumbAwareAction extends AnAction implements DumbAware {
}
