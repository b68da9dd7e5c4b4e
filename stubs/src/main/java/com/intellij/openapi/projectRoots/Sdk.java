/*
 * Smallest stand-in for the IDE's com.intellij.openapi.projectRoots.Sdk (the host helper writes the real
 * one): a JDK by its home directory.
 */
package com.intellij.openapi.projectRoots;

public interface Sdk {
  String getHomePath();
}
