/*
 * Stand-in for the vendor database plug-in's Executable: SQL to run, the query it came from and the
 * values of its parameters in order.
 */
package com.obriro.database.execution;

import java.util.List;

public record Executable(String sql, String source, List<Object> params) {
}
