/*
 * Parse tree node for a JPQL scalar expression. It dispatches JPQL visitors to
 * visitScalarExpression and exposes an optional nested expression.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlScalarExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlScalarExpressionImpl extends JpqlExpressionImpl implements JpqlScalarExpression {
    public JpqlScalarExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitScalarExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Any visitor that is not a JPQL visitor gets the inherited generic visit.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public @Nullable JpqlExpression getExpression() {
        // Returns the first child of type JpqlExpression, or null when the node has none.
        return findChildByClass(JpqlExpression.class);
    }
}
