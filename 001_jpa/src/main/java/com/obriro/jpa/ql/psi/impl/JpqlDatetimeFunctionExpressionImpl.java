/*
 * Represents a datetime function expression in the parsed query. It adds no child accessors and
 * serves to give JPQL visitors a separate visitDatetimeFunctionExpression callback.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlDatetimeFunctionExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlDatetimeFunctionExpressionImpl extends JpqlExpressionImpl implements JpqlDatetimeFunctionExpression {

    public JpqlDatetimeFunctionExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitDatetimeFunctionExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-JPQL visitors fall back to the superclass accept, so generic walks over the tree
        // still reach this node.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

}
