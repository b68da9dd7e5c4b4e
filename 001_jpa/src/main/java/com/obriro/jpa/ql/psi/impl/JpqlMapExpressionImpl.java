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
 * PSI node for a map expression that routes visitors to visitMapExpression and exposes one
 * optional inner expression.
 */
public class JpqlMapExpressionImpl extends JpqlExpressionImpl implements JpqlMapExpression {

  public JpqlMapExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitMapExpression(this);
  }

  /**
   * JPQL visitors get visitMapExpression; every other visitor goes to the superclass accept.
   */
  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * First direct JpqlExpression child, or null; deeper descendants are not searched, so only the
   * immediate operand is found.
   */
  @Override
  @Nullable
  public JpqlExpression getExpression() {
    return findChildByClass(JpqlExpression.class);
  }

}
