// Stand-in for UAST's org.jetbrains.uast.UDeclarationKt.
package org.jetbrains.uast;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import org.jetbrains.annotations.Nullable;

public final class UDeclarationKt {
    private UDeclarationKt() {
    }

    /**
     * The name identifier of the declaration, where problems about it are shown.
     */
    @Nullable
    public static PsiElement getAnchorPsi(UDeclaration declaration) {
        return declaration.getJavaPsi() instanceof PsiNameIdentifierOwner owner ? owner.getNameIdentifier() : null;
    }
}
