/*
 * PSI expression node with two optional children, an expression and an identification variable;
 * Jpql visitors receive it through visitNumericFunctionExpression, and the two getters let callers
 * see which form was parsed.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlIdentificationVariable;
import com.obriro.jpa.ql.psi.JpqlNumericFunctionExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlNumericFunctionExpressionImpl extends JpqlExpressionImpl implements JpqlNumericFunctionExpression {

    public JpqlNumericFunctionExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNumericFunctionExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // JpqlVisitor instances get the typed callback; other visitors fall back to the superclass
        // handling.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Nullable
    @Override
    public JpqlExpression getExpression() {
        // Returns the first direct JpqlExpression child or null when there is none, so callers
        // must check the result.
        return findChildByClass(JpqlExpression.class);
    }

    @Nullable
    @Override
    public JpqlIdentificationVariable getIdentificationVariable() {
        // Independent of getExpression: either child, both or neither may be present, and this
        // returns null when no JpqlIdentificationVariable child exists.
        return findChildByClass(JpqlIdentificationVariable.class);
    }
}
