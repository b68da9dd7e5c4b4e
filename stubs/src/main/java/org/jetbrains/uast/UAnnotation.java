// Stand-in for UAST's org.jetbrains.uast.UAnnotation (a thin facade over Java PSI): an annotation.
package org.jetbrains.uast;

import com.intellij.psi.PsiAnnotation;

import org.jetbrains.annotations.Nullable;

public interface UAnnotation extends UElement {
    @Override
    PsiAnnotation getJavaPsi();

    @Nullable
    String getQualifiedName();

    /**
     * The written value of the attribute, or null.
     */
    @Nullable
    UExpression findDeclaredAttributeValue(@Nullable String name);
}
