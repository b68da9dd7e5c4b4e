/*
 * Stand-in for the IDE's com.intellij.execution.runners.ExecutionEnvironment: what one run is made of
 * (executor, profile, runner settings).
 */
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;

import org.jetbrains.annotations.Nullable;

public class ExecutionEnvironment {
  private final Executor myExecutor;
  private final RunProfile myProfile;
  private final RunnerSettings myRunnerSettings;

  ExecutionEnvironment(Executor executor, RunProfile profile, RunnerSettings runnerSettings) {
    myExecutor = executor;
    myProfile = profile;
    myRunnerSettings = runnerSettings;
  }

  @Nullable
  public RunnerSettings getRunnerSettings() {
    return myRunnerSettings;
  }

  /** The profile's state for this environment. */
  @Nullable
  public RunProfileState getState() throws ExecutionException {
    return myProfile.getState(myExecutor, this);
  }
}
