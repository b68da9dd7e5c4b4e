/*
 * PSI expression node wrapping one required reference expression; Jpql visitors receive it through
 * visitObjectExpression, and getReferenceExpression returns the wrapped reference.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlObjectExpression;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlObjectExpressionImpl extends JpqlExpressionImpl implements JpqlObjectExpression {

    public JpqlObjectExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitObjectExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // JpqlVisitor instances get visitObjectExpression; any other visitor is handed to the
        // superclass accept.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public JpqlReferenceExpression getReferenceExpression() {
        // Looks up the first direct JpqlReferenceExpression child and treats its absence as an
        // error, so the result never needs a null check.
        return findNotNullChildByClass(JpqlReferenceExpression.class);
    }
}
