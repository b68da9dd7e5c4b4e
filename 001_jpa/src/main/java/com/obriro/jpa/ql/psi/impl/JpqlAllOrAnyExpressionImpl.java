/*
 * Expression node whose one typed child is an optional subquery expression, with visitor dispatch
 * to its own callback. The getter returns null when the node has no direct subquery child, as in
 * an incomplete query, so callers must check the result before using it.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAllOrAnyExpression;
import com.obriro.jpa.ql.psi.JpqlSubqueryExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlAllOrAnyExpressionImpl extends JpqlExpressionImpl implements JpqlAllOrAnyExpression {
    public JpqlAllOrAnyExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitAllOrAnyExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-query visitors take the superclass path instead of the typed callback.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    @Override
    public JpqlSubqueryExpression getSubqueryExpression() {
        return findChildByClass(JpqlSubqueryExpression.class);
    }
}
