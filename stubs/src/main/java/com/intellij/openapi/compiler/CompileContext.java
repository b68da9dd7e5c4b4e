/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompileContext: the build that just finished.
 */
package com.intellij.openapi.compiler;

import com.intellij.openapi.project.Project;

public interface CompileContext {
  Project getProject();
}
