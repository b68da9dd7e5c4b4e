package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlCompositeElement;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Base of every JPQL PSI node (the grammar's "extends"). The find*Child* helpers every Impl uses
 * come from ASTWrapperPsiElement.
 */
public class JpqlCompositeElementImpl extends ASTWrapperPsiElement implements JpqlCompositeElement {

    public JpqlCompositeElementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitCompositeElement(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }
}
