/*
 * PSI expression node with a single required child expression; Jpql visitors receive it through
 * visitNotExpression, and getExpression exposes the operand.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlNotExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNotExpressionImpl extends JpqlExpressionImpl implements JpqlNotExpression {

    public JpqlNotExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNotExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // JpqlVisitor instances get visitNotExpression; any other visitor is passed to the
        // inherited accept so generic walkers still visit it.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public JpqlExpression getExpression() {
        // Takes the first direct JpqlExpression child and expects it to be present, so callers
        // need no null check.
        return findNotNullChildByClass(JpqlExpression.class);
    }
}
