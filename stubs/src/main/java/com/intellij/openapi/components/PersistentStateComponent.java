// Stand-in for the IDE's com.intellij.openapi.components.PersistentStateComponent: a component whose
// state the host saves in the project folder and loads back when the project opens.
package com.intellij.openapi.components;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PersistentStateComponent<T> {
    @Nullable
    T getState();

    void loadState(@NotNull T state);
}
