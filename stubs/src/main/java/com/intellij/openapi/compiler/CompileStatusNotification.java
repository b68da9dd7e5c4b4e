/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompileStatusNotification: told when a build ends.
 */
package com.intellij.openapi.compiler;

import org.jetbrains.annotations.NotNull;

public interface CompileStatusNotification {
  void finished(boolean aborted, int errors, int warnings, @NotNull CompileContext compileContext);
}
