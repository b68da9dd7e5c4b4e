/*
 * Stand-in for the IDE's com.intellij.execution.configurations.RunConfigurationBase: a run configuration
 * of a project (its name and factory are not used here).
 */
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RunConfigurationBase<T> implements RunConfiguration {
  private final Project myProject;

  protected RunConfigurationBase(@NotNull Project project, @Nullable ConfigurationFactory factory, String name) {
    myProject = project;
  }

  @Override
  public Project getProject() {
    return myProject;
  }
}
