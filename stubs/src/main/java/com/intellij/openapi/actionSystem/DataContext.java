/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.DataContext: data by id (project, file, caret...).
 */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataContext {
  @Nullable
  Object getData(@NotNull String dataId);

  @Nullable
  default <T> T getData(@NotNull DataKey<T> key) {
    return key.getData(this);
  }
}
