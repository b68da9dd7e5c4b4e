/*
 * Makes an alias declaration a named PSI element whose name lives in its identification-variable
 * child. Reading, renaming and the text offset all go through that child, so renaming and
 * navigation act on the alias name alone.
 */
package com.obriro.jpa.ql.psi.mixin;

import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlElementFactory;
import com.obriro.jpa.ql.psi.impl.JpqlCompositeElementImpl;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.util.IncorrectOperationException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JpqlAliasDeclarationMixin extends JpqlCompositeElementImpl implements PsiNameIdentifierOwner, JpqlAliasDeclaration {

    public JpqlAliasDeclarationMixin(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public @Nullable PsiElement getNameIdentifier() {
        return getIdentificationVariable();
    }

    @Override
    public String getName() {
        return getIdentificationVariable().getText();
    }

    @Override
    public PsiElement setName(@NlsSafe @NotNull String name) throws IncorrectOperationException {
        // Renaming swaps the old identifier for a new one built by JpqlElementFactory; if the
        // factory returns null, requireNonNull throws instead of replacing anything.
        return getIdentificationVariable().replace(Objects.requireNonNull(JpqlElementFactory.createIdentifier(name, getProject())));
    }

    @Override
    public int getTextOffset() {
        // Pointing the offset at the identifier start puts the caret on the alias name rather than
        // at the start of the whole declaration.
        return getIdentificationVariable().getTextRange().getStartOffset();
    }
}
