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
 * PSI node for a SELECT clause. It dispatches visitors to visitSelectClause and returns two lists
 * of direct children, alias declarations and selected expressions, each in source order.
 */
public class JpqlSelectClauseImpl extends JpqlCompositeElementImpl implements JpqlSelectClause {

  public JpqlSelectClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitSelectClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * The two lists are filled independently; for example, if only the second of two expressions has
   * an alias, the alias sits at index 0 here while its expression sits at index 1, so indexes do
   * not pair up.
   */
  @Override
  @NotNull
  public List<JpqlAliasDeclaration> getAliasDeclarationList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlAliasDeclaration.class);
  }

  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
  }

}
