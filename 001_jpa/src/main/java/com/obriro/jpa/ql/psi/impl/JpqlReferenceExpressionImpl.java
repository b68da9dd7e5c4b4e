/*
 * Parse tree node for a JPQL reference expression. It sends JPQL visitors to
 * visitReferenceExpression and exposes the identification variable that each reference expression
 * must contain.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlIdentificationVariable;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.mixin.JpqlReferenceExpressionMixin;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlReferenceExpressionImpl extends JpqlReferenceExpressionMixin implements JpqlReferenceExpression {
    public JpqlReferenceExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitReferenceExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Visitors that are not JPQL visitors fall back to the generic element visit.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    @NotNull
    public JpqlIdentificationVariable getIdentificationVariable() {
        // findNotNullChildByClass fails if the child is missing, so the JpqlReference constructor
        // can read the identifier's offset without a null check.
        return findNotNullChildByClass(JpqlIdentificationVariable.class);
    }
}
