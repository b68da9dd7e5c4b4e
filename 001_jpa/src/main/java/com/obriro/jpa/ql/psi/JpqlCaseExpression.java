/*
 * CASE node exposing three non-null lists: its direct expressions, its simple WHEN clauses and its
 * other WHEN clauses; any list may be empty.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlCaseExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

  @NotNull
  List<JpqlSimpleWhenClause> getSimpleWhenClauseList();

  @NotNull
  List<JpqlWhenClause> getWhenClauseList();

}
