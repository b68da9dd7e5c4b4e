// Stand-in for UAST's org.jetbrains.uast.UVariable (a thin facade over Java PSI): a field or parameter.
package org.jetbrains.uast;

import com.intellij.psi.PsiType;

import org.jetbrains.annotations.Nullable;

public interface UVariable extends UDeclaration {
    PsiType getType();

    @Nullable
    UTypeReferenceExpression getTypeReference();
}
