/*
 * Stand-in for the IDE's com.intellij.execution.ExecutionException: a process could not be started.
 */
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message) {
    super(message);
  }

  public ExecutionException(String message, Throwable cause) {
    super(message, cause);
  }
}
