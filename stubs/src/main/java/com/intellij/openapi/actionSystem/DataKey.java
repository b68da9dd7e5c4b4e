/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.DataKey: a typed data id.
 */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  @NotNull
  public static <T> DataKey<T> create(@NotNull String name) {
    // Each call makes a new key, while the IDE reuses one key per name.
    return new DataKey<>(name);
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public T getData(@NotNull DataContext dataContext) {
    return (T)dataContext.getData(myName);
  }
}
