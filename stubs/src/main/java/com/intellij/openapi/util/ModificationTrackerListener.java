/*
 * Stand-in for the IDE's com.intellij.openapi.util.ModificationTrackerListener: told when a tracker's
 * modification count changes.
 */
package com.intellij.openapi.util;

import java.util.EventListener;

public interface ModificationTrackerListener<T extends ModificationTracker> extends EventListener {
  void modificationCountChanged(T modificationTracker);
}
