/*
 * Wraps one JPA Query for remote callers on top of Hibernate 5: values set by name or position are
 * first converted by expected to the type the query declares, getParameters lists the bound values
 * in placeholder order through SQLExtractor, and generateSql asks Hibernate's query plan cache for
 * the SQL the query turns into.
 */
package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteQuery;
import com.obriro.jpa.remote.hibernate5.util.ReflectionUtils;
import com.obriro.jpa.remote.hibernate5.util.SQLExtractor;
import com.intellij.execution.rmi.RemoteObject;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAccessor;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.engine.query.spi.HQLQueryPlan;
import org.hibernate.internal.SessionImpl;
import org.hibernate.query.internal.QueryImpl;
import org.hibernate.query.spi.QueryParameterBindings;

public class RemoteQueryImpl extends RemoteObject implements RemoteQuery {
  private final EntityManager entityManager;
  private final Query query;


  public RemoteQueryImpl(EntityManager entityManager, final Query query) {
    this.entityManager = entityManager;
    this.query = query;
  }



  /**
   * Returns the SQL statements joined by a semicolon and newline, or null when the query is not a
   * QueryImpl or its producer is not a SessionImpl.
   */
  public String generateSql()  {
    try {
      org.hibernate.query.Query<?> unwrappedQuery = query.unwrap(org.hibernate.query.Query.class);
      final QueryParameterBindings bindings = (QueryParameterBindings) ReflectionUtils.invokeMethod(unwrappedQuery, "getQueryParameterBindings");

      if (unwrappedQuery instanceof QueryImpl<?> queryImpl) {

        // List-valued parameters are rewritten first so each list element gets its own placeholder
        // before the plan is built.
        final String expandedQuery = bindings.expandListValuedParameters(queryImpl.getQueryString(), queryImpl.getProducer());

        if (queryImpl.getProducer() instanceof SessionImpl sessionImpl) {
          // false is the shallow flag; the session's enabled filters are passed so the plan
          // includes them.
          final HQLQueryPlan queryPlan = sessionImpl.getFactory().getQueryPlanCache().getHQLQueryPlan(expandedQuery, false, sessionImpl.getLoadQueryInfluencers().getEnabledFilters());
          return String.join(";\n", queryPlan.getSqlStrings());
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
    return null;
  }

  @Override
  public void setParameter(final String name, final Object value) {
    // getParameter throws for an unknown name before any value is bound.
    query.setParameter(name, expected(query.getParameter(name).getParameterType(), value));
  }

  @Override
  public void setParameter(final int position, final Object value) {
    query.setParameter(position, expected(query.getParameter(position).getParameterType(), value));
  }

  /**
   * A number or a date-time (or each one of a list) as the parameter's type: Hibernate 5 refuses a Long for an int
   * attribute and a LocalDateTime for a LocalDate or a Date one.
   */
  private static Object expected(Class<?> type, Object value) {
    // The declared type applies to each element; the result is a new unmodifiable list.
    if (value instanceof List<?> list) return list.stream().map(item -> expected(type, item)).toList();
    if (type == null || type.isInstance(value)) return value;
    try {
      // The target is built from the decimal text, e.g. Long 42 becomes new Integer("42"); text
      // that fails to parse, such as 1.5, raises an InvocationTargetException and the value is
      // passed on unchanged.
      if (value instanceof Number && Number.class.isAssignableFrom(type)) return type.getConstructor(String.class).newInstance(value.toString());
      // Timestamp and its supertypes take a Timestamp, java.sql Date and Time keep only their
      // part, and any other type is built by its static from in the system zone.
      if (value instanceof LocalDateTime dateTime) return type.isAssignableFrom(Timestamp.class) ? Timestamp.valueOf(dateTime)
          : type == java.sql.Date.class ? java.sql.Date.valueOf(dateTime.toLocalDate())
          : type == java.sql.Time.class ? java.sql.Time.valueOf(dateTime.toLocalTime())
          : type.getMethod("from", TemporalAccessor.class).invoke(null, dateTime.atZone(ZoneId.systemDefault()));
    } catch (ReflectiveOperationException e) {
      // Hibernate then reports the mismatch.
    }
    return value;
  }

  @Override
  public List<Object> getParameters() {
    return SQLExtractor.getParameters(query);
  }
}
