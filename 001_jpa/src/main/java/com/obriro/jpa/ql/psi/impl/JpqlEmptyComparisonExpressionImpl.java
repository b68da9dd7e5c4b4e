/*
 * Represents an empty comparison as an expression node. JPQL visitors handle it through
 * visitEmptyComparisonExpression, and the operand expression it tests can be read from it.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlEmptyComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlEmptyComparisonExpressionImpl extends JpqlExpressionImpl implements JpqlEmptyComparisonExpression {

    public JpqlEmptyComparisonExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        // Replaces the expression base class dispatch with the specific callback for this node.
        visitor.visitEmptyComparisonExpression(this);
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
    public JpqlExpression getExpression() {
        // The operand is the first JpqlExpression child. The @NotNull contract lets callers use it
        // without a null check.
        return findNotNullChildByClass(JpqlExpression.class);
    }

}
