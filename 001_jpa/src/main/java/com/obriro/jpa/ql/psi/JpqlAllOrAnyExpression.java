/*
 * Expression node whose subquery child may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlAllOrAnyExpression extends JpqlExpression {

  @Nullable
  JpqlSubqueryExpression getSubqueryExpression();

}
