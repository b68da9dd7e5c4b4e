/*
 * Models a set-combination node that holds an optional nested query expression. Visitors are
 * routed to visitUnionIntersectionExpression when they are JPQL visitors and to the base class
 * otherwise.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlQueryExpression;
import com.obriro.jpa.ql.psi.JpqlUnionIntersectionExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlUnionIntersectionExpressionImpl extends JpqlExpressionImpl implements JpqlUnionIntersectionExpression {
  public JpqlUnionIntersectionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUnionIntersectionExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // Non-JPQL visitors skip the typed callback and fall back to the inherited accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public JpqlQueryExpression getQueryExpression() {
    // Returns null when no query-expression child exists, so callers must check before use.
    return findChildByClass(JpqlQueryExpression.class);
  }

  /**
   * The index is ignored: both accept overloads report the same 'visitor' parameter message, and
   * the method always throws IllegalArgumentException.
   */
  private static void reportNull(int index) {
    throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/obriro/jpa/ql/psi/impl/JpqlUnionIntersectionExpressionImpl", "accept"));
  }
}
