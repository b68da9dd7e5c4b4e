/*
 * Stand-in for the IDE's com.intellij.execution.configurations.JavaCommandLineState: the state of a
 * run that starts a Java process from JavaParameters.
 */
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;

public abstract class JavaCommandLineState implements RunProfileState {
  private final ExecutionEnvironment myEnvironment;
  private JavaParameters myParams;

  protected JavaCommandLineState(ExecutionEnvironment environment) {
    myEnvironment = environment;
  }

  public ExecutionEnvironment getEnvironment() {
    return myEnvironment;
  }

  /** The parameters, made once by createJavaParameters. */
  public JavaParameters getJavaParameters() throws ExecutionException {
    if (myParams == null) {
      myParams = createJavaParameters();
    }
    return myParams;
  }

  protected abstract JavaParameters createJavaParameters() throws ExecutionException;
}
