/*
 * Reads Hibernate 5 internals by reflection to recover what a JPA query will run: from turns an
 * HQL string into its SQL through the session's query plan, and getParameters flattens the bound
 * values into one list ordered by where each placeholder appears in the query text. Both depend on
 * Hibernate's private method and field names.
 */
package com.obriro.jpa.remote.hibernate5.util;

import com.obriro.jpa.remote.api.BindParameter;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.engine.query.spi.HQLQueryPlan;
import org.hibernate.internal.SessionImpl;
import org.hibernate.query.ParameterMetadata;
import org.hibernate.query.QueryParameter;
import org.hibernate.query.spi.QueryParameterBinding;
import org.hibernate.query.spi.QueryParameterBindings;
import org.hibernate.query.spi.QueryParameterListBinding;

public class SQLExtractor {

  protected SQLExtractor() {
  }

  public static String from(EntityManager manager, String query) {
    // The manager must be backed by a SessionImpl, or the cast fails.
    SessionImpl session = (SessionImpl) ReflectionUtils.invokeMethod(manager, "getSession");

    // Found by name with parameters String and boolean; false is passed as the shallow flag.
    Method getQueryPlan = ReflectionUtils.getMethod(session, "getQueryPlan", String.class, boolean.class);
    HQLQueryPlan hqlQueryPlan = (HQLQueryPlan) ReflectionUtils.invokeMethod(session, getQueryPlan, query, false);


    return String.join(";\n", hqlQueryPlan.getSqlStrings());
  }

  public static List<Object> getParameters(Query query) {
    // Keyed by source location so that sorting by key restores text order; a location written
    // twice keeps the last value.
    final Map<Integer, BindParameter> parametersMap = new HashMap<>();

    QueryParameterBindings parameterBindings = (QueryParameterBindings) ReflectionUtils.invokeMethod(query, "getQueryParameterBindings");

    ParameterMetadata parameterMetadata = (ParameterMetadata) ReflectionUtils.getFieldValue(parameterBindings, "parameterMetadata");
    Map<QueryParameter, QueryParameterBinding> parameterBindingMap = (Map<QueryParameter, QueryParameterBinding>) ReflectionUtils.getFieldValue(parameterBindings, "parameterBindingMap");
    Map<QueryParameter, QueryParameterListBinding> parameterListBindingMap = (Map<QueryParameter, QueryParameterListBinding>) ReflectionUtils.getFieldValue(parameterBindings, "parameterListBindingMap");
    // Each registered parameter is visited once, and every source location it occupies gets the
    // same value.
    parameterMetadata.visitRegistrations(queryParameter -> {
      int[] sourceLocations = queryParameter.getSourceLocations();

      QueryParameterBinding queryParameterBinding = parameterBindingMap.get(queryParameter);
      // A list binding comes first: once lists are expanded, a positional one also has a single-value binding.
      if (queryParameterBinding != null && (parameterListBindingMap == null || !parameterListBindingMap.containsKey(queryParameter))) {
        for (int sourceLocation : sourceLocations) {
          parametersMap.put(sourceLocation, new BindParameter(queryParameterBinding.getBindValue()));
        }
      } else {
        QueryParameterListBinding listBinding = parameterListBindingMap.get(queryParameter);
        for (int sourceLocation : sourceLocations) {
          parametersMap.put(sourceLocation, new BindParameter(listBinding.getBindValues()));
        }
      }
    });

    // Entries are sorted by location and list bindings are spread in place, e.g. a single value at
    // 30 and a list [1, 2] at 10 give [1, 2, value].
    return parametersMap.entrySet().stream().sorted(Comparator.comparingInt(Map.Entry::getKey)).flatMap(e -> {
      BindParameter bindParameter = e.getValue();
      if (bindParameter.isMultiValue()) {
        return bindParameter.getValues().stream();
      } else {
        return Stream.of(bindParameter.getValue());
      }
    }).toList();
  }
}
