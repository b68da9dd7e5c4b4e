/*
 * COALESCE node whose arguments arrive as one non-null expression list.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlCoalesceExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

}
