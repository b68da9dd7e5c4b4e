/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompilerPaths: where generated build data goes,
 * here out/generated in the project folder.
 */
package com.intellij.openapi.compiler;

import com.intellij.openapi.project.Project;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class CompilerPaths {
  private CompilerPaths() {
  }

  @NotNull
  public static File getGeneratedDataDirectory(@NotNull Project project) {
    return new File(project.getBasePath(), "out/generated");
  }
}
