// Generated from Jpql.bnf; getExpressionList written by hand to fit the JpqlJoinExpression interface of the first commit.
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
 * PSI node for a join. As a subclass of JpqlExpressionImpl it shows up in a FROM clause's
 * expression list. It exposes an alias declaration, an entity reference, a join condition and a
 * list of expressions, all taken from its direct children.
 */
public class JpqlJoinExpressionImpl extends JpqlExpressionImpl implements JpqlJoinExpression {

  public JpqlJoinExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitJoinExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public JpqlAliasDeclaration getAliasDeclaration() {
    return findChildByClass(JpqlAliasDeclaration.class);
  }

  /**
   * Direct expression children in source order; a nested join node would be included, since joins
   * are themselves expressions.
   */
  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
  }

  @Override
  @Nullable
  public JpqlEntityReference getEntityReference() {
    return findChildByClass(JpqlEntityReference.class);
  }

  /**
   * Null for a join without a condition node, so callers must check before reading the condition's
   * expression.
   */
  @Override
  @Nullable
  public JpqlJoinCondition getJoinCondition() {
    return findChildByClass(JpqlJoinCondition.class);
  }

}
