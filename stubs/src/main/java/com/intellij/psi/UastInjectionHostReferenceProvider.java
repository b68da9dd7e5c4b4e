// Stand-in for the IDE's com.intellij.psi.UastInjectionHostReferenceProvider: gives references for a
// string literal (an injection host) seen as a UAST expression.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UExpression;

/**
 * Forwards only UExpressions backed by an injection host to the abstract method; other elements
 * get no references.
 */
public abstract class UastInjectionHostReferenceProvider extends UastReferenceProvider {
    public abstract PsiReference @NotNull [] getReferencesForInjectionHost(@NotNull UExpression uExpression,
                                                                           @NotNull PsiLanguageInjectionHost host,
                                                                           @NotNull ProcessingContext context);

    @Override
    public PsiReference @NotNull [] getReferencesByElement(@NotNull UElement element, @NotNull ProcessingContext context) {
        if (element instanceof UExpression expression && element.getSourcePsi() instanceof PsiLanguageInjectionHost host) {
            return getReferencesForInjectionHost(expression, host, context);
        }
        return PsiReference.EMPTY_ARRAY;
    }
}
