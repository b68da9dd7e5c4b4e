/*
 * Represents a datetime expression as a subtype of the general expression element. It dispatches
 * JPQL visitors to their own callback and gives access to an optional string-literal token child.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlDatetimeExpression;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlDatetimeExpressionImpl extends JpqlExpressionImpl implements JpqlDatetimeExpression {

    public JpqlDatetimeExpressionImpl(ASTNode node) {
        super(node);
    }

    /**
     * Overriding this method makes JPQL visitors reach visitDatetimeExpression instead of whatever
     * callback the expression base class dispatches to.
     */
    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitDatetimeExpression(this);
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
    @Nullable
    public PsiElement getString() {
        // Searches the direct children by token type, not by PSI class, and returns the first
        // STRING leaf, or null when there is none.
        return findChildByType(JpqlTypes.STRING);
    }

}
