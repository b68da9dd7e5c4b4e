/*
 * Stand-in for the IDE's com.intellij.execution.configurations.ConfigurationFactory (type only).
 */
package com.intellij.execution.configurations;

public abstract class ConfigurationFactory {
}
