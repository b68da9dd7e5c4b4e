/*
 * Produces the SQL that Hibernate 6 would run for a query, plus its bind values, by reaching into
 * Hibernate's query plan objects, partly through reflection. The query must be an SQM query. Its
 * select plan is resolved through the factory's interpretation cache when a cache key exists. The
 * plan's stored interpretation is used if present, or else one is built, and its JDBC select gives
 * the SQL. At each step where an expected object is missing or of another type, the method returns
 * the query's own string instead, and the parameter list is left untouched.
 */
package com.obriro.jpa.remote.hibernate6.util;

import jakarta.persistence.Query;

import java.util.List;
import java.util.function.Supplier;

import org.hibernate.query.spi.DomainQueryExecutionContext;
import org.hibernate.query.spi.QueryImplementor;
import org.hibernate.query.spi.QueryInterpretationCache;
import org.hibernate.query.spi.SelectQueryPlan;
import org.hibernate.query.sqm.internal.ConcreteSqmSelectQueryPlan;
import org.hibernate.query.sqm.internal.DomainParameterXref;
import org.hibernate.query.sqm.internal.QuerySqmImpl;
import org.hibernate.query.sqm.internal.SqmInterpretationsKey;
import org.hibernate.query.sqm.tree.select.SqmSelectStatement;
import org.hibernate.sql.ast.tree.expression.JdbcParameter;
import org.hibernate.sql.exec.spi.JdbcOperationQuerySelect;
import org.hibernate.sql.exec.spi.JdbcParameterBinding;
import org.hibernate.sql.exec.spi.JdbcParameterBindings;

public class SQLExtractor {

  protected SQLExtractor() {
  }

  // Resolves the SQL of a query through Hibernate internals; falls back to the query string when that isn't possible.
  public static String from(Query query, List<Object> parameters) {
    // Any query that is not all three of these types falls back to its query string, with no
    // values added.
    if (!(query instanceof SqmInterpretationsKey.InterpretationsKeySource && query instanceof QueryImplementor<?> && query instanceof QuerySqmImpl<?> querySqm)) {
      return (String) ReflectionUtils.invokeMethod(query, "getQueryString");
    }
    // The key can be null; the plan is then built directly and not cached.
    QueryInterpretationCache.Key cacheKey = SqmInterpretationsKey.createInterpretationsKey(querySqm);
    // Deferred so that the plan is only built on a cache miss or when there is no key.
    Supplier<SelectQueryPlan<Object>> buildSelectQueryPlan = () -> (SelectQueryPlan<Object>) ReflectionUtils.invokeMethod(querySqm, "buildSelectQueryPlan");
    SelectQueryPlan<?> plan = cacheKey != null ?
        querySqm.getSession().getFactory().getQueryEngine().getInterpretationCache().resolveSelectQueryPlan(cacheKey, buildSelectQueryPlan) :
        buildSelectQueryPlan.get();
    // A plan of any other type, such as one that is not a concrete SQM select plan, has no
    // interpretation to read, so the query string is returned.
    if (!(plan instanceof ConcreteSqmSelectQueryPlan<?> selectQueryPlan)) {
      return (String) ReflectionUtils.invokeMethod(query, "getQueryString");
    }
    // The field stays null until the plan has interpreted the query. In that case the
    // interpretation is built here from the plan's own sqm and parameter mapping, with the query
    // serving as execution context.
    var cacheableSqmInterpretation = ReflectionUtils.getFieldValueOrNull(selectQueryPlan, "cacheableSqmInterpretation");
    if (cacheableSqmInterpretation == null) {
      cacheableSqmInterpretation = ReflectionUtils.invokeStaticMethod(ReflectionUtils.getMethod(ConcreteSqmSelectQueryPlan.class, "buildCacheableSqmInterpretation",
              new Class[]{SqmSelectStatement.class, DomainParameterXref.class, DomainQueryExecutionContext.class}),
          ReflectionUtils.getFieldValueOrNull(selectQueryPlan, "sqm"),
          ReflectionUtils.getFieldValueOrNull(selectQueryPlan, "domainParameterXref"), querySqm);
      if (cacheableSqmInterpretation == null) return (String) ReflectionUtils.invokeMethod(query, "getQueryString");
    }
    JdbcOperationQuerySelect jdbcSelect = (JdbcOperationQuerySelect) ReflectionUtils.getFieldValueOrNull(cacheableSqmInterpretation, "jdbcSelect");
    if (jdbcSelect == null) return (String) ReflectionUtils.invokeMethod(query, "getQueryString");

    // When no first bindings exist, the SQL is still returned, but no values are appended.
    JdbcParameterBindings firstParameterBindings = (JdbcParameterBindings) ReflectionUtils.getFieldValueOrNull(cacheableSqmInterpretation, "firstParameterBindings");
    if (firstParameterBindings != null) {
      // Appends to the caller's list rather than replacing its contents. Values follow the order
      // of the select's parameter binders; each binder is cast to the JdbcParameter key that the
      // bindings use.
      parameters.addAll(jdbcSelect.getParameterBinders().stream()
          .map(parameter -> (JdbcParameter) parameter)
          .map(firstParameterBindings::getBinding)
          .map(JdbcParameterBinding::getBindValue)
          .toList());
    }
    // The SQL keeps its JDBC placeholders; the values, if any were found, are in the caller's list
    // in placeholder order.
    return jdbcSelect.getSqlString();
  }
}
