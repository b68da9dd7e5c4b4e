/*
 * Comparison node: the left operand is declared non-null, while the right operand and the
 * not-equal token may be null; getExpressionList returns the operands as a list.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlComparisonExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

  @Nullable
  PsiElement getNotEqual();

  @NotNull
  JpqlExpression getLeft();

  @Nullable
  JpqlExpression getRight();

}
