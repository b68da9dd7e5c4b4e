/*
 * Wraps a delete clause node, sends JPQL visitors to visitDeleteClause and exposes the entity
 * reference the clause names.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlDeleteClause;
import com.obriro.jpa.ql.psi.JpqlEntityReference;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlDeleteClauseImpl extends JpqlCompositeElementImpl implements JpqlDeleteClause {

    public JpqlDeleteClauseImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitDeleteClause(this);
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
    public JpqlEntityReference getEntityReference() {
        // Returns the first JpqlEntityReference among the direct children, or null when the clause
        // has none. Unlike the @NotNull getters elsewhere, callers must handle null here.
        return findChildByClass(JpqlEntityReference.class);
    }

}
