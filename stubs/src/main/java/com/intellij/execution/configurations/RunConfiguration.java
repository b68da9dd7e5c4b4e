/*
 * Stand-in for the IDE's com.intellij.execution.configurations.RunConfiguration.
 */
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * Only two of the IDE interface's methods.
 */
public interface RunConfiguration extends RunProfile {
  @NotNull
  SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

  Project getProject();
}
