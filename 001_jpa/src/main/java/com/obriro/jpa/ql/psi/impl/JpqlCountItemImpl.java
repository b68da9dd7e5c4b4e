/*
 * Wraps a count item node, sends JPQL visitors to visitCountItem and returns the expression being
 * counted.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlCountItem;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlCountItemImpl extends JpqlCompositeElementImpl implements JpqlCountItem {

    public JpqlCountItemImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitCountItem(this);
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
        // Returns the first JpqlExpression among the direct children. Because of the @NotNull
        // contract, callers skip the null check and depend on the parsed tree having an expression
        // here.
        return findNotNullChildByClass(JpqlExpression.class);
    }

}
