/*
 * Stand-in for the IDE's com.intellij.execution.configurations.RunnerSettings: per-runner settings of
 * a run (nothing stores them here).
 */
package com.intellij.execution.configurations;

public interface RunnerSettings {
}
