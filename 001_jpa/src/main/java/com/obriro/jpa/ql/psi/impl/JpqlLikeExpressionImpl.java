// This is a generated file. Not intended for manual editing.
package com.obriro.jpa.ql.psi.impl;

import java.util.List;
import org.jetbrains.annotations.*;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import static com.obriro.jpa.ql.psi.JpqlTypes.*;
import com.obriro.jpa.ql.psi.*;

/**
 * PSI node for a LIKE expression; operand, pattern and escape are read by position, at indexes 0,
 * 1 and 2, from the same list of direct expression children.
 */
public class JpqlLikeExpressionImpl extends JpqlExpressionImpl implements JpqlLikeExpression {

  public JpqlLikeExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitLikeExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
  }

  @Override
  @NotNull
  public JpqlExpression getOperand() {
    // Index 0 is assumed present; an empty list makes get(0) throw IndexOutOfBoundsException.
    List<JpqlExpression> p1 = getExpressionList();
    return p1.get(0);
  }

  @Override
  @Nullable
  public JpqlExpression getPattern() {
    List<JpqlExpression> p1 = getExpressionList();
    // With a single expression child, the pattern is null rather than an exception.
    return p1.size() < 2 ? null : p1.get(1);
  }

  @Override
  @Nullable
  public JpqlExpression getEscape() {
    List<JpqlExpression> p1 = getExpressionList();
    // Example: with three expression children the escape is index 2; with two, the size check
    // returns null, and whatever sits at index 1 is reported as the pattern.
    return p1.size() < 3 ? null : p1.get(2);
  }

}
