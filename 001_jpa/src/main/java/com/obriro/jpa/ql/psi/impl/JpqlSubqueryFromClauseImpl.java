// Generated from Jpql.bnf; getAliasDeclarationList and getExpressionList written by hand to fit the JpqlSubqueryFromClause interface of the first commit.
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
 * Tree node for a subquery's from clause. Its direct children mix from items, alias declarations
 * and bare expressions, and each list getter filters them by class.
 */
public class JpqlSubqueryFromClauseImpl extends JpqlCompositeElementImpl implements JpqlSubqueryFromClause {

  public JpqlSubqueryFromClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitSubqueryFromClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A JPQL visitor gets visitSubqueryFromClause; any other visitor goes to the superclass.
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<JpqlAliasDeclaration> getAliasDeclarationList() {
    // Lists only the alias declarations that sit directly under the clause. An alias inside a from
    // item is returned by that item's getAliasDeclaration instead.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlAliasDeclaration.class);
  }

  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    // Lists direct expression children only, in source order. The result is an empty list, not
    // null, when the clause has none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
  }

  @Override
  @NotNull
  public List<JpqlSubqueryFromItem> getSubqueryFromItemList() {
    // Items come in the order written, so index 0 is the item written first.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlSubqueryFromItem.class);
  }

}
