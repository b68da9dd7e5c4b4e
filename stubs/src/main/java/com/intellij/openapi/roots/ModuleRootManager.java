/*
 * Smallest stand-in for the IDE's com.intellij.openapi.roots.ModuleRootManager (the host helper writes
 * the real one): a module's source roots.
 */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public abstract class ModuleRootManager {
  public static ModuleRootManager getInstance(@NotNull Module module) {
    return module.getService(ModuleRootManager.class);
  }

  public abstract VirtualFile @NotNull [] getSourceRoots(boolean includingTests);
}
