/*
 * Stand-in for the IDE's com.intellij.util.PathsList: an ordered class path without repeats.
 */
package com.intellij.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathsList {
  private final List<String> myPaths = new ArrayList<>();

  public void add(String path) {
    if (path != null && !path.isEmpty() && !myPaths.contains(path)) myPaths.add(path);
  }

  public void addFirst(String path) {
    myPaths.remove(path);
    myPaths.add(0, path);
  }

  /** The paths joined with the platform's path separator. */
  public String getPathsString() {
    return String.join(File.pathSeparator, myPaths);
  }
}
