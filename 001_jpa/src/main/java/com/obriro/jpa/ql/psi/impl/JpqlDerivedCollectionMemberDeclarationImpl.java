/*
 * Wraps a derived collection member declaration node, sends JPQL visitors to
 * visitDerivedCollectionMemberDeclaration and exposes its reference expression child when there is
 * one.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlDerivedCollectionMemberDeclaration;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlDerivedCollectionMemberDeclarationImpl extends JpqlCompositeElementImpl implements JpqlDerivedCollectionMemberDeclaration {

    public JpqlDerivedCollectionMemberDeclarationImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitDerivedCollectionMemberDeclaration(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // The instanceof check guards the cast. Generic IntelliJ visitors go to the superclass
        // accept instead of failing on a cast to JpqlVisitor.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    @Nullable
    public JpqlReferenceExpression getReferenceExpression() {
        // Returns the first JpqlReferenceExpression among the direct children, or null if the node
        // has none. Callers must check before use.
        return findChildByClass(JpqlReferenceExpression.class);
    }

}
