/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.AnActionEvent: the data context and the
 * presentation an action is updated or performed with.
 */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation;

  public AnActionEvent(@NotNull DataContext dataContext, @NotNull Presentation presentation) {
    myDataContext = dataContext;
    myPresentation = presentation;
  }

  @Nullable
  public Project getProject() {
    return getData(CommonDataKeys.PROJECT);
  }

  @Nullable
  public <T> T getData(@NotNull DataKey<T> key) {
    return myDataContext.getData(key);
  }

  @NotNull
  public DataContext getDataContext() {
    return myDataContext;
  }

  @NotNull
  public Presentation getPresentation() {
    return myPresentation;
  }
}
