/*
 * Wraps a whole delete statement node. Its children are looked up as a required delete clause and
 * an optional where clause, and JPQL visitors are dispatched to visitDeleteStatement.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlDeleteClause;
import com.obriro.jpa.ql.psi.JpqlDeleteStatement;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.JpqlWhereClause;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlDeleteStatementImpl extends JpqlCompositeElementImpl implements JpqlDeleteStatement {

    public JpqlDeleteStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitDeleteStatement(this);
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
    public JpqlDeleteClause getDeleteClause() {
        // Declared @NotNull, so code walking a delete statement uses the clause directly and
        // depends on the parsed tree always containing one.
        return findNotNullChildByClass(JpqlDeleteClause.class);
    }

    @Override
    @Nullable
    public JpqlWhereClause getWhereClause() {
        // Null when the statement carries no where clause, so callers must not assume a filter
        // exists.
        return findChildByClass(JpqlWhereClause.class);
    }

}
