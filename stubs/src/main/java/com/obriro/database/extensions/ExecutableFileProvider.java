/*
 * Stand-in for the vendor database plug-in's ExecutableFileProvider: turns the statements of the files
 * it accepts into SQL to run on a data source. Project extensions, made with the project.
 */
package com.obriro.database.extensions;

import com.obriro.database.execution.Executable;
import com.obriro.elements.service.stack.StackElement;
import com.intellij.database.model.RawDataSource;
import com.intellij.openapi.extensions.ProjectExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ExecutableFileProvider {
  public static final ProjectExtensionPointName<ExecutableFileProvider> EP_NAME =
    new ProjectExtensionPointName<>("com.obriro.database.executableFileProvider");

  protected final Project project;

  protected ExecutableFileProvider(@NotNull Project project) {
    this.project = project;
  }

  public abstract boolean accept(@NotNull VirtualFile virtualFile);

  /** The statement as SQL with its parameter values, or null when it cannot be converted. */
  public abstract Executable toExecutable(@NotNull PsiElement psiElement, @NotNull RawDataSource datasource);

  public abstract Executable toExecutable(@NotNull VirtualFile virtualFile, @NotNull String query, @NotNull RawDataSource datasource);

  public abstract List<Executable> toExecutable(@NotNull PsiFile psiFile, @NotNull RawDataSource datasource);

  public abstract List<Class<? extends StackElement<?>>> getStackClasses();

  public abstract String getExplorerTabName();
}
