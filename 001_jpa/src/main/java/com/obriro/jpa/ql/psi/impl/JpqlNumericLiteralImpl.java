/*
 * PSI expression node for a numeric literal; Jpql visitors receive it through visitNumericLiteral,
 * and getNumber exposes the underlying NUMBER token.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlNumericLiteral;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNumericLiteralImpl extends JpqlExpressionImpl implements JpqlNumericLiteral {

    public JpqlNumericLiteralImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNumericLiteral(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Typed Jpql visitors go to visitNumericLiteral; all others take the inherited generic
        // path.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public PsiElement getNumber() {
        // Returns the raw NUMBER token element rather than a parsed value; callers read its text
        // and convert it themselves, and a missing token is treated as an error.
        return findNotNullChildByType(JpqlTypes.NUMBER);
    }
}
