package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The operand is always declared. The getSince and getUntil bounds may be null.
 */
public interface JpqlBetweenExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

  @Nullable
  JpqlExpression getSince();

  @NotNull
  JpqlExpression getOperand();

  @Nullable
  JpqlExpression getUntil();

}
