/*
 * Boolean expression node wrapping at most one inner expression, which may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlBooleanExpression extends JpqlExpression {

  @Nullable
  JpqlExpression getExpression();

}
