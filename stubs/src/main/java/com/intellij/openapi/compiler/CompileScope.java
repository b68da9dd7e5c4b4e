/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompileScope: the modules a build covers.
 */
package com.intellij.openapi.compiler;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;

public interface CompileScope {
  Module @NotNull [] getAffectedModules();
}
