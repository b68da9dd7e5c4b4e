/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.impl.SimpleDataContext: a data context over
 * a map of values.
 */
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimpleDataContext implements DataContext {
  private final Map<String, Object> myData;

  private SimpleDataContext(Map<String, Object> data) {
    myData = data;
  }

  @Override
  @Nullable
  public Object getData(@NotNull String dataId) {
    return myData.get(dataId);
  }

  @NotNull
  public static DataContext getProjectContext(@NotNull Project project) {
    return builder().add(CommonDataKeys.PROJECT, project).build();
  }

  @NotNull
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Map<String, Object> myData = new HashMap<>();

    public <T> Builder add(@NotNull DataKey<T> key, @Nullable T value) {
      if (value != null) myData.put(key.getName(), value);
      return this;
    }

    @NotNull
    public DataContext build() {
      return new SimpleDataContext(new HashMap<>(myData));
    }
  }
}
