/*
 * Stand-in for the IDE's com.intellij.execution.Executor: the kind of run a profile is started for.
 */
package com.intellij.execution;

public abstract class Executor {
}
