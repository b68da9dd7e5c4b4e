/*
 * Smallest stand-in for the IDE's com.intellij.openapi.roots.CompilerModuleExtension (the host helper
 * writes the real one): where a module's classes are compiled to.
 */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompilerModuleExtension {
  @Nullable
  public static CompilerModuleExtension getInstance(@NotNull Module module) {
    return module.getService(CompilerModuleExtension.class);
  }

  @Nullable
  public abstract String getCompilerOutputUrl();
}
