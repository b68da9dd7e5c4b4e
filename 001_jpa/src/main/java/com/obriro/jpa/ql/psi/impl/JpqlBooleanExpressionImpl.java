/*
 * Boolean expression node that wraps at most one inner expression, which the getter returns or
 * null. Visitor dispatch follows the same pattern as the other query nodes, sending query-language
 * visitors to their own callback.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlBooleanExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlBooleanExpressionImpl extends JpqlExpressionImpl implements JpqlBooleanExpression {
    public JpqlBooleanExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitBooleanExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    @Override
    public JpqlExpression getExpression() {
        // Takes the first direct expression child only and returns null if parsing produced none.
        return findChildByClass(JpqlExpression.class);
    }
}
