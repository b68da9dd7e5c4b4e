/*
 * Represents an exists test as an expression node. It sends JPQL visitors to visitExistsExpression
 * and exposes the subquery whose results it tests.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExistsExpression;
import com.obriro.jpa.ql.psi.JpqlSubqueryExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlExistsExpressionImpl extends JpqlExpressionImpl implements JpqlExistsExpression {

    public JpqlExistsExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitExistsExpression(this);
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
    public JpqlSubqueryExpression getSubqueryExpression() {
        // Finds the first JpqlSubqueryExpression child. It is annotated @NotNull, so callers use
        // the subquery without a null check.
        return findNotNullChildByClass(JpqlSubqueryExpression.class);
    }

}
