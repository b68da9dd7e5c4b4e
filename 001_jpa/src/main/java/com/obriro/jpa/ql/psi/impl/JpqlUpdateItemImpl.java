/*
 * Models one assignment inside an update: a required reference expression on the left and an
 * optional new value. accept routes JPQL visitors to visitUpdateItem, and the getters look
 * children up by type each time they are called.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlNewValue;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlUpdateItem;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlUpdateItemImpl extends JpqlCompositeElementImpl implements JpqlUpdateItem {
  public JpqlUpdateItemImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUpdateItem(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // The instanceof test chooses between the typed JPQL callback and the inherited generic
    // accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public JpqlNewValue getNewValue() {
    // May be null when the assignment has no value child yet.
    return findChildByClass(JpqlNewValue.class);
  }

  @Override
  @NotNull
  public JpqlReferenceExpression getReferenceExpression() {
    // The follow-up check makes a missing reference end in reportNull(2) instead of returning
    // null, which would break the @NotNull contract.
    JpqlReferenceExpression temp = findNotNullChildByClass(JpqlReferenceExpression.class);
    if (temp == null) {
      reportNull(2);
    }
    return temp;
  }

  /**
   * Index 2 means a null return from getReferenceExpression and throws IllegalStateException with
   * two format arguments. Indexes 0 and 1 mean a null visitor argument and throw
   * IllegalArgumentException with three.
   */
  @SuppressWarnings("ALL")
  private static void reportNull(int index) {
    String message;
    switch (index) {
      case 2:
        message = "@NotNull method %s.%s must not return null";
        break;
      default:
        message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        break;
    }
    Object[] args;
    switch (index) {
      case 2:
        args = new Object[] {"com/obriro/jpa/ql/psi/impl/JpqlUpdateItemImpl", "getReferenceExpression"};
        break;
      default:
        args = new Object[] {"visitor", "com/obriro/jpa/ql/psi/impl/JpqlUpdateItemImpl", "accept"};
        break;
    }
    String message1 = String.format(message, args);
    switch (index) {
      case 2:
        throw new IllegalStateException(message1);
      default:
        throw new IllegalArgumentException(message1);
    }
  }

}
