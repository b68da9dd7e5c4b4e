/*
 * Smallest stand-in for the IDE's com.intellij.database.model.RawDataSource (the orm helper writes the
 * real one, which also has a name and an id): a data source reached by its JDBC URL.
 */
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface RawDataSource {
  /** The JDBC URL to connect with. */
  @NotNull
  String getUrl();
}
