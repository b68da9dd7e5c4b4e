// Stand-in for the IDE's com.intellij.psi.UastReferenceProvider: gives references for a UAST element.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UElement;

public abstract class UastReferenceProvider {
    public abstract PsiReference @NotNull [] getReferencesByElement(@NotNull UElement element, @NotNull ProcessingContext context);
}
