/*
 * Represents a where clause holding at most one condition expression, looked up by type. JPQL
 * visitors are routed to visitWhereClause; other visitors go to the base class.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.JpqlWhereClause;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlWhereClauseImpl extends JpqlCompositeElementImpl implements JpqlWhereClause {
  public JpqlWhereClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitWhereClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // A JPQL visitor gets the typed callback; any other visitor gets the superclass accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public JpqlExpression getExpression() {
    // Returns the first expression child, or null when the clause has no condition yet.
    return findChildByClass(JpqlExpression.class);
  }

  /**
   * The index is unused: every call throws the same IllegalArgumentException about the 'visitor'
   * parameter of accept.
   */
  private static void reportNull(int index) {
    throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/obriro/jpa/ql/psi/impl/JpqlWhereClauseImpl", "accept"));
  }
}
