/*
 * Declares an abstract expression node for entity type expressions. Only concrete subclasses can
 * be created, and unless they override accept they inherit dispatch to visitEntityTypeExpression.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlEntityTypeExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class JpqlEntityTypeExpressionImpl extends JpqlExpressionImpl implements JpqlEntityTypeExpression {

    public JpqlEntityTypeExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitEntityTypeExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Generic visitors skip the JPQL callback and reach the superclass accept.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

}
