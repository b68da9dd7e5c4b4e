/*
 * Bracketed arithmetic node holding one inner expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlBracketArithmeticExpression extends JpqlExpression {

  @NotNull
  JpqlExpression getExpression();

}
