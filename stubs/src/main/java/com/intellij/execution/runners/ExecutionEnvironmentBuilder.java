/*
 * Stand-in for the IDE's com.intellij.execution.runners.ExecutionEnvironmentBuilder.
 */
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.actionSystem.DataContext;

import org.jetbrains.annotations.NotNull;

public final class ExecutionEnvironmentBuilder {
  private final Executor myExecutor;
  private final RunProfile myProfile;
  private RunnerSettings myRunnerSettings;

  private ExecutionEnvironmentBuilder(Executor executor, RunProfile profile) {
    myExecutor = executor;
    myProfile = profile;
  }

  @NotNull
  public static ExecutionEnvironmentBuilder create(@NotNull Executor executor, @NotNull RunProfile profile) throws ExecutionException {
    // Unlike the IDE's builder, which looks up a program runner here and throws when none fits,
    // this stub chooses no runner and never throws.
    return new ExecutionEnvironmentBuilder(executor, profile);
  }

  public ExecutionEnvironmentBuilder runnerSettings(RunnerSettings settings) {
    myRunnerSettings = settings;
    return this;
  }

  /** The data context is not used here. */
  public ExecutionEnvironmentBuilder dataContext(DataContext dataContext) {
    return this;
  }

  @NotNull
  public ExecutionEnvironment build() {
    return new ExecutionEnvironment(myExecutor, myProfile, myRunnerSettings);
  }
}
