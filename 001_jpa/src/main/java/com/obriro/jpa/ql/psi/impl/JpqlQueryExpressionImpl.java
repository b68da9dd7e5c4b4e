/*
 * PSI node for a whole JPQL query: it wraps a parser AST node, routes JPQL visitors to the query
 * callback and gives typed access to each clause. The FROM clause is required; all other clauses
 * are optional children.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlFromClause;
import com.obriro.jpa.ql.psi.JpqlGroupByClause;
import com.obriro.jpa.ql.psi.JpqlHavingClause;
import com.obriro.jpa.ql.psi.JpqlOrderByClause;
import com.obriro.jpa.ql.psi.JpqlQueryExpression;
import com.obriro.jpa.ql.psi.JpqlSelectClause;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.JpqlWhereClause;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlQueryExpressionImpl extends JpqlExpressionImpl implements JpqlQueryExpression {

  public JpqlQueryExpressionImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitQueryExpression(this);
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
  public JpqlFromClause getFromClause() {
    // Every parsed query is expected to carry a FROM clause, so its absence fails the not-null
    // lookup rather than returning null.
    return findNotNullChildByClass(JpqlFromClause.class);
  }

  @Override
  @Nullable
  public JpqlGroupByClause getGroupByClause() {
    // Each optional getter returns the first direct child of that clause type, or null when the
    // query omits it; for SELECT a FROM A a, the group-by, having, order-by and where getters all
    // return null.
    return findChildByClass(JpqlGroupByClause.class);
  }

  @Override
  @Nullable
  public JpqlHavingClause getHavingClause() {
    return findChildByClass(JpqlHavingClause.class);
  }

  @Override
  @Nullable
  public JpqlOrderByClause getOrderByClause() {
    return findChildByClass(JpqlOrderByClause.class);
  }

  @Override
  @Nullable
  public JpqlSelectClause getSelectClause() {
    return findChildByClass(JpqlSelectClause.class);
  }

  @Override
  @Nullable
  public JpqlWhereClause getWhereClause() {
    return findChildByClass(JpqlWhereClause.class);
  }

}
