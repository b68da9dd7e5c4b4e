/*
 * PSI node for a JPQL ORDER BY clause: it wraps a parser AST node, sends JPQL visitors to the
 * ORDER BY callback and lists its sort items.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlOrderByClause;
import com.obriro.jpa.ql.psi.JpqlOrderByItem;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlOrderByClauseImpl extends JpqlCompositeElementImpl implements JpqlOrderByClause {

  public JpqlOrderByClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitOrderByClause(this);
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
  public List<JpqlOrderByItem> getOrderByItemList() {
    // Only direct children count, and they keep source order, so ORDER BY a.x, a.y yields two
    // items; with no items present the list is empty.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlOrderByItem.class);
  }

}
