/*
 * Lets JPQL input parameters such as :name take references from registered reference providers
 * rather than fixed ones. JpqlExpressionMixin resolves the first of these to a method parameter to
 * type the input.
 */
package com.obriro.jpa.ql.psi.mixin;

import com.obriro.jpa.ql.psi.impl.JpqlExpressionImpl;
import com.intellij.lang.ASTNode;
import com.intellij.psi.ContributedReferenceHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

import org.jetbrains.annotations.NotNull;

public abstract class JpqlInputParameterMixin extends JpqlExpressionImpl implements ContributedReferenceHost {

    public JpqlInputParameterMixin(@NotNull ASTNode node) {
        super(node);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        return ReferenceProvidersRegistry.getReferencesFromProviders(this);
    }
}
