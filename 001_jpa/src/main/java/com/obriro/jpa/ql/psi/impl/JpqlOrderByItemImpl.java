/*
 * PSI node for one ORDER BY item, made of the sorted expression plus an optional nulls-precedence
 * part, with JPQL visitors sent to the item callback.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlNullsPrecedence;
import com.obriro.jpa.ql.psi.JpqlOrderByItem;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlOrderByItemImpl extends JpqlCompositeElementImpl implements JpqlOrderByItem {

  public JpqlOrderByItemImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitOrderByItem(this);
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
  public JpqlExpression getExpression() {
    // The grammar is expected to give every item an expression, so a missing one fails the
    // not-null lookup instead of yielding null.
    return findNotNullChildByClass(JpqlExpression.class);
  }

  @Override
  @Nullable
  public JpqlNullsPrecedence getNullsPrecedence() {
    // Null when the item has no nulls-precedence child.
    return findChildByClass(JpqlNullsPrecedence.class);
  }

}
