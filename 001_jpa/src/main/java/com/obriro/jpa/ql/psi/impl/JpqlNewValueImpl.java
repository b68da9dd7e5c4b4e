/*
 * PSI composite node built around one required child expression; Jpql visitors receive it through
 * visitNewValue, and getExpression returns that child.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlNewValue;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNewValueImpl extends JpqlCompositeElementImpl implements JpqlNewValue {

    public JpqlNewValueImpl(final ASTNode node) {
        super(node);
    }

    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNewValue(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Typed Jpql visitors are routed to visitNewValue; other visitors take the parent's
        // generic path.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public JpqlExpression getExpression() {
        // Returns the first direct JpqlExpression child; the not-null lookup treats a missing
        // child as an error instead of returning null.
        return findNotNullChildByClass(JpqlExpression.class);
    }
}
