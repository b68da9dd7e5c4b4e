/*
 * Adds resolution to reference nodes: a poly-variant reference narrowed to reference-expression
 * targets, a navigation element, an optional inner expression and a resolved PsiType.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.Nullable;

public interface JpqlReferenceExpressionResolver extends JpqlExpression {


    @Override
    PsiPolyVariantReferenceBase<JpqlReferenceExpression> getReference();

    @Override
    PsiElement getNavigationElement();

    @Nullable
    JpqlExpression getExpression();

    PsiType getPsiType();

}
