// Stand-in for UAST's org.jetbrains.uast.UElement (a thin facade over Java PSI): an element of the unified AST.
package org.jetbrains.uast;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface UElement {
    @Nullable
    PsiElement getSourcePsi();

    @Nullable
    PsiElement getJavaPsi();

    /**
     * The nearest enclosing UAST element, or null at the top.
     */
    @Nullable
    UElement getUastParent();
}
