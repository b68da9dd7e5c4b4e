// Stand-in for UAST's org.jetbrains.uast.UDeclaration (a thin facade over Java PSI): a class, method, field or parameter.
package org.jetbrains.uast;

import com.intellij.psi.PsiModifierListOwner;

public interface UDeclaration extends UAnnotated {
    @Override
    PsiModifierListOwner getJavaPsi();

    UastVisibility getVisibility();

    boolean isFinal();
}
