/*
 * Represents the target part of an update, with visitor dispatch and an accessor for the entity
 * reference. That reference is optional here, so the node can exist without one.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlEntityReference;
import com.obriro.jpa.ql.psi.JpqlUpdateClause;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlUpdateClauseImpl extends JpqlCompositeElementImpl implements JpqlUpdateClause {
  public JpqlUpdateClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUpdateClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // JPQL visitors get visitUpdateClause; any other PsiElementVisitor goes through the base
    // implementation.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public JpqlEntityReference getEntityReference() {
    // Yields null when the clause has no entity reference child, for example while the text is
    // still incomplete.
    return findChildByClass(JpqlEntityReference.class);
  }

  /**
   * Always throws the same argument message whatever the index.
   */
  private static void reportNull(int index) {
    throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/obriro/jpa/ql/psi/impl/JpqlUpdateClauseImpl", "accept"));
  }
}
