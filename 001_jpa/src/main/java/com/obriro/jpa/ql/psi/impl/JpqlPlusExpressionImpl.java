/*
 * PSI node for a JPQL plus expression: it wraps a parser AST node, routes JPQL visitors to the
 * plus callback and exposes the operand expressions it directly contains.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlPlusExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlPlusExpressionImpl extends JpqlExpressionImpl implements JpqlPlusExpression {

  public JpqlPlusExpressionImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitPlusExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    // Only direct children are returned, in source order, so for a + b the list holds both
    // operands; expressions nested deeper than one level are not included.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
  }

}
