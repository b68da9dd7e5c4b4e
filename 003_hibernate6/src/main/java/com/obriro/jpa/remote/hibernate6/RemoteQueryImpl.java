/*
 * Wraps a Jakarta Persistence Query for remote callers: it generates the query's SQL through
 * SQLExtractor, keeps the bind values of that SQL, and sets parameters. A LocalDateTime given as a
 * parameter value, alone or inside a list, is converted to the parameter's declared type before it
 * is set. getParameters returns the list that generateSql fills, so it reflects only the latest
 * generation and stays empty until the first one.
 */
package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteQuery;
import com.obriro.jpa.remote.hibernate6.util.SQLExtractor;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.Query;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.List;

public class RemoteQueryImpl extends RemoteObject implements RemoteQuery {

  private final Query query;
  /**
   * Filled only by generateSql with the bind values of the SQL it generated last.
   */
  private final List<Object> parameters = new ArrayList<>();

  public RemoteQueryImpl(Query query) {
    this.query = query;
  }

  @Override
  public String generateSql() {
    try {
      // Cleared first because SQLExtractor appends. Without this, the values of earlier calls
      // would pile up ahead of the current ones.
      parameters.clear();
      return SQLExtractor.from(query, parameters);
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public void setParameter(String name, Object value) {
    // The value is converted against the type the query declares for this name. A name the query
    // lacks fails in getParameter before anything is set.
    this.query.setParameter(name, expected(query.getParameter(name).getParameterType(), value));
  }

  @Override
  public void setParameter(int position, Object value) {
    this.query.setParameter(position, expected(query.getParameter(position).getParameterType(), value));
  }

  /** A date-time (or each one of a list) as the parameter's type: Hibernate 6 refuses a LocalDateTime for a LocalDate or a Date one. */
  private static Object expected(Class<?> type, Object value) {
    // Each element of a list is converted on its own, as for an IN list. A nested list is handled
    // by the same recursion.
    if (value instanceof List<?> list) return list.stream().map(item -> expected(type, item)).toList();
    // Returned unchanged when the value is not a LocalDateTime, when the declared type is unknown,
    // or when the value already fits it.
    if (!(value instanceof LocalDateTime dateTime) || type == null || type.isInstance(value)) return value;
    try {
      // The first branch catches java.util.Date and Timestamp, since both accept a Timestamp.
      // Other types go through a static from(TemporalAccessor) taken with the system zone, so a
      // LocalDate parameter gets LocalDate.from, which keeps only the date part.
      return type.isAssignableFrom(Timestamp.class) ? Timestamp.valueOf(dateTime)
          : type == java.sql.Date.class ? java.sql.Date.valueOf(dateTime.toLocalDate())
          : type == java.sql.Time.class ? java.sql.Time.valueOf(dateTime.toLocalTime())
          : type.getMethod("from", TemporalAccessor.class).invoke(null, dateTime.atZone(ZoneId.systemDefault()));
    } catch (ReflectiveOperationException e) {
      // A type with no such from method, or one whose call throws, gets the original value back.
      return value;
    }
  }

  @Override
  public List<Object> getParameters() {
    // Returns the same list this object fills, not a copy.
    return parameters;
  }

}
