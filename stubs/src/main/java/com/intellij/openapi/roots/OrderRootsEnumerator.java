// Stand-in for the IDE's com.intellij.openapi.roots.OrderRootsEnumerator: the roots an OrderEnumerator chose.
package com.intellij.openapi.roots;

import com.intellij.util.PathsList;
import org.jetbrains.annotations.NotNull;

public interface OrderRootsEnumerator {
    /** Adds the local paths of the roots (directories and jar files) to the list. */
    void collectPaths(@NotNull PathsList list);
}
