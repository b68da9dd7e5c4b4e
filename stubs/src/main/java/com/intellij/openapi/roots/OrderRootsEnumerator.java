/*
 * Smallest stand-in for the IDE's com.intellij.openapi.roots.OrderRootsEnumerator (the host helper writes
 * the real one).
 */
package com.intellij.openapi.roots;

import com.intellij.util.PathsList;

public interface OrderRootsEnumerator {
  void collectPaths(PathsList list);
}
