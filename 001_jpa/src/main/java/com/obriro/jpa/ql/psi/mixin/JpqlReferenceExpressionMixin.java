/*
 * Gives JPQL reference expressions their reference, navigation target, qualifying expression and
 * Java type by delegating each call to JpqlPsiImplUtil, which is what decides each of them.
 */
package com.obriro.jpa.ql.psi.mixin;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.impl.JpqlExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlPsiImplUtil;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JpqlReferenceExpressionMixin extends JpqlExpressionImpl implements JpqlReferenceExpression {


    public JpqlReferenceExpressionMixin(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public PsiPolyVariantReferenceBase<JpqlReferenceExpression> getReference() {
        return JpqlPsiImplUtil.getReference(this);
    }

    @NotNull
    @Override
    public PsiElement getNavigationElement() {
        // Navigation from this expression goes to the element JpqlPsiImplUtil returns, so that
        // element, not this node, is where the IDE lands.
        return JpqlPsiImplUtil.getNavigationElement(this);
    }

    @Override
    public @Nullable JpqlExpression getExpression() {
        return JpqlPsiImplUtil.getExpression(this);
    }

    @Override
    public PsiType getPsiType() {
        // This PsiType is what JpqlExpressionMixin.getType maps to a query type for reference
        // expressions; a null here makes that type UNKNOWN.
        return JpqlPsiImplUtil.getPsiType(this);
    }
}
