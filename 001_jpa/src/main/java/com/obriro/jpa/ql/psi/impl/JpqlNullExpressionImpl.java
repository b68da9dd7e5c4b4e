/*
 * PSI expression node with no child accessors of its own; its only behaviour is routing Jpql
 * visitors to visitNullExpression.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlNullExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNullExpressionImpl extends JpqlExpressionImpl implements JpqlNullExpression {

    public JpqlNullExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNullExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Non-Jpql visitors are handed to the inherited accept, so generic tree walkers still see
        // this node.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }
}
