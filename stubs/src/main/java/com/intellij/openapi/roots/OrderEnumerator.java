/*
 * Smallest stand-in for the IDE's com.intellij.openapi.roots.OrderEnumerator (the host helper writes the
 * real one): a module's class path entries.
 */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;

public abstract class OrderEnumerator {
  @NotNull
  public static OrderEnumerator orderEntries(@NotNull Module module) {
    return module.getService(OrderEnumerator.class);
  }

  public abstract OrderEnumerator withoutSdk();

  public abstract OrderEnumerator recursively();

  public abstract OrderRootsEnumerator classes();
}
