/*
 * Implements the alias declaration node, which pairs an expression with an identification
 * variable. Shared behaviour is inherited from the mixin superclass; this class adds visitor
 * dispatch and two child lookups. Both lookups expect their child to be present and fail rather
 * than return null when it is missing.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlIdentificationVariable;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.mixin.JpqlAliasDeclarationMixin;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlAliasDeclarationImpl extends JpqlAliasDeclarationMixin implements JpqlAliasDeclaration {
    public JpqlAliasDeclarationImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitAliasDeclaration(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public JpqlExpression getExpression() {
        // Returns the first direct expression child only; expressions nested deeper in the subtree
        // are not searched.
        return findNotNullChildByClass(JpqlExpression.class);
    }

    @NotNull
    @Override
    public JpqlIdentificationVariable getIdentificationVariable() {
        // Looks only at direct children, so an identification variable inside the expression
        // subtree is not what this returns.
        return findNotNullChildByClass(JpqlIdentificationVariable.class);
    }
}
