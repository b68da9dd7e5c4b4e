/*
 * PSI composite node with no child accessors; it exists in the tree so Jpql visitors can react to
 * it through visitNullsPrecedence.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlNullsPrecedence;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlNullsPrecedenceImpl extends JpqlCompositeElementImpl implements JpqlNullsPrecedence {

    public JpqlNullsPrecedenceImpl(final ASTNode node) {
        super(node);
    }

    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNullsPrecedence(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Typed visitors reach visitNullsPrecedence; others are handed to the inherited generic
        // accept.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }
}
