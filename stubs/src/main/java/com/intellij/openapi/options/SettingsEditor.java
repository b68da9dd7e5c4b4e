/*
 * Stand-in for the IDE's com.intellij.openapi.options.SettingsEditor: the editor of run-configuration
 * settings, named only as a return type here.
 */
package com.intellij.openapi.options;

public abstract class SettingsEditor<Settings> {
}
