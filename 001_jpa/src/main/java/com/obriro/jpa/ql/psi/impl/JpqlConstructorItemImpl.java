/*
 * Wraps a constructor item node as a PSI element, sends JPQL visitors to visitConstructorItem and
 * exposes the single expression child it holds.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlConstructorItem;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlConstructorItemImpl extends JpqlCompositeElementImpl implements JpqlConstructorItem {

    public JpqlConstructorItemImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitConstructorItem(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Only JPQL visitors get the specific callback through the cast. Any other
        // PsiElementVisitor goes to the superclass accept, so generic tree walks still reach this
        // element.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    @NotNull
    public JpqlExpression getExpression() {
        return findNotNullChildByClass(JpqlExpression.class);
    }

}
