/*
 * Wraps an entity reference node, which may carry a reference expression and an alias declaration
 * as children, and sends JPQL visitors to visitEntityReference.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlEntityReference;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlEntityReferenceImpl extends JpqlCompositeElementImpl implements JpqlEntityReference {

    public JpqlEntityReferenceImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitEntityReference(this);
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
    public JpqlAliasDeclaration getAliasDeclaration() {
        // The two getters each search the direct children on their own, so either can be null
        // while the other is present. For example, a reference with no alias returns null here but
        // a value from getReferenceExpression.
        return findChildByClass(JpqlAliasDeclaration.class);
    }

    @Override
    @Nullable
    public JpqlReferenceExpression getReferenceExpression() {
        // Returns only the first JpqlReferenceExpression child. If there are several, the later
        // ones cannot be reached through this getter.
        return findChildByClass(JpqlReferenceExpression.class);
    }
}
