/*
 * Smallest stand-in for the IDE's com.intellij.database.model.RawDataSource (the orm helper writes the
 * real, JDBC-backed one): a data source that queries can run on.
 */
package com.intellij.database.model;

import java.sql.Connection;
import java.sql.SQLException;

public interface RawDataSource {
  String getName();

  /** A new JDBC connection to the data source; the caller closes it. */
  Connection getConnection() throws SQLException;
}
