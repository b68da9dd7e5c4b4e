/*
 * Boolean comparison node exposing its operands as one non-null list.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlBooleanComparisonExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

}
