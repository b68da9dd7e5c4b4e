// Generated from Jpql.bnf; getExpression (the first join) written by hand to fit the JpqlSubqueryFromItem interface of the first commit.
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
 * Tree node for one item of a subquery's from clause. It may hold an entity reference, a derived
 * collection member declaration, an alias declaration and an expression; each is optional and is
 * searched for among the direct children.
 */
public class JpqlSubqueryFromItemImpl extends JpqlCompositeElementImpl implements JpqlSubqueryFromItem {

  public JpqlSubqueryFromItemImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    visitor.visitSubqueryFromItem(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Only a JpqlVisitor reaches visitSubqueryFromItem; other visitors go to the superclass.
    if (visitor instanceof JpqlVisitor) accept((JpqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public JpqlAliasDeclaration getAliasDeclaration() {
    // Returns null when the item declares no alias directly under it.
    return findChildByClass(JpqlAliasDeclaration.class);
  }

  @Override
  @Nullable
  public JpqlDerivedCollectionMemberDeclaration getDerivedCollectionMemberDeclaration() {
    return findChildByClass(JpqlDerivedCollectionMemberDeclaration.class);
  }

  @Override
  @Nullable
  public JpqlEntityReference getEntityReference() {
    // Each optional getter returns the first direct child of its class, or null. An item that
    // holds only a derived collection member declaration therefore gives null here.
    return findChildByClass(JpqlEntityReference.class);
  }

  @Override
  @Nullable
  public JpqlExpression getExpression() {
    // When the item has several expression children, findChildByClass returns only the first of
    // them. The others can be reached only by walking the children.
    return findChildByClass(JpqlExpression.class);
  }

}
