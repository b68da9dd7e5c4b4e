/*
 * Describes a query expression's type by a display name and a Java class, with shared constants
 * for the basic groups and for unknown. Equality and hashing use only the name, so two instances
 * with the same name but different classes are equal.
 */
package com.obriro.jpa.ql.codeinside;

import java.time.LocalDateTime;
import java.util.Objects;

public class QueryType {

  public static final QueryType NUMERIC = new QueryType("Numeric", Long.class);

  public static final QueryType STRING = new QueryType("String", String.class);

  public static final QueryType BOOLEAN = new QueryType("Boolean", Boolean.class);

  public static final QueryType DATE = new QueryType("DateTime", LocalDateTime.class);

  /**
   * UNKNOWN carries String.class, the same class QueryClassType uses when loading fails.
   */
  public static final QueryType UNKNOWN = new QueryType("Unknown", String.class);

  private final String typeName;
  private final Class<?> clazz;

  public QueryType(String typeName, Class<?> clazz) {
    this.typeName = typeName;
    this.clazz = clazz;
  }

  @Override
  public String toString() {
    return typeName;
  }

  /**
   * Being final, this name-only comparison also applies to subclasses such as QueryClassType,
   * keeping it consistent with hashCode.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof QueryType) {
      QueryType other = (QueryType) o;
      return Objects.equals(typeName, other.typeName);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(typeName);
  }

  public Class<?> getClazz() {
    return clazz;
  }
}
