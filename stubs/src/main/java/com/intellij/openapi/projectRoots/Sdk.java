// Stand-in for the IDE's com.intellij.openapi.projectRoots.Sdk: a JDK, by its home directory.
package com.intellij.openapi.projectRoots;

import org.jetbrains.annotations.Nullable;

public interface Sdk {
    @Nullable
    String getHomePath();
}
