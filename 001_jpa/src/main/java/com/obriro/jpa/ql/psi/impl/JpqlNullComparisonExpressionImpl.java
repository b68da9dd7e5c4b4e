/*
 * PSI expression node wrapping one required child expression; Jpql visitors receive it through
 * visitNullComparisonExpression, and getExpression returns that child for inspection.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlNullComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNullComparisonExpressionImpl extends JpqlExpressionImpl implements JpqlNullComparisonExpression {

    public JpqlNullComparisonExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNullComparisonExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Typed Jpql visitors go to visitNullComparisonExpression; other visitors fall back to the
        // superclass handling.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public JpqlExpression getExpression() {
        // Returns the first direct child that is a JpqlExpression; a missing child is reported as
        // an error by the not-null lookup rather than yielding null.
        return findNotNullChildByClass(JpqlExpression.class);
    }
}
