/*
 * Stand-in for the IDE's com.intellij.execution.configurations.RunProfileState: the prepared state of
 * a run (here the process is started by RemoteProcessSupport itself).
 */
package com.intellij.execution.configurations;

public interface RunProfileState {
}
