/*
 * Smallest stand-in for the IDE's com.intellij.openapi.options.SettingsEditor (the ui helper writes the
 * real one): the editor of a run configuration's settings (type only).
 */
package com.intellij.openapi.options;

public abstract class SettingsEditor<Settings> {
}
