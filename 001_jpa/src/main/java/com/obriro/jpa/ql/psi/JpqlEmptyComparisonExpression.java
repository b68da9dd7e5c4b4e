/*
 * Emptiness comparison node holding one tested expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlEmptyComparisonExpression extends JpqlExpression {

  @NotNull
  JpqlExpression getExpression();

}
