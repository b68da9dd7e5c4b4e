// Stand-in for the IDE's com.intellij.psi.UastReferenceRegistrar: registers UAST reference providers
// on a PSI reference registrar, matching PSI through its UAST element.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.util.ProcessingContext;

import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UExpression;
import org.jetbrains.uast.UastContextKt;

/**
 * Wraps a UAST provider as a PSI one: the pattern converts each PSI element to UAST and tests it,
 * and the provider converts again before delegating.
 */
public final class UastReferenceRegistrar {
    private UastReferenceRegistrar() {
    }

    public static void registerUastReferenceProvider(@NotNull PsiReferenceRegistrar registrar,
                                                     @NotNull ElementPattern<? extends UElement> pattern,
                                                     @NotNull UastReferenceProvider provider) {
        // Injection-host providers register on PsiLanguageInjectionHost only, narrowing which
        // elements get converted.
        Class<? extends PsiElement> psiClass = provider instanceof UastInjectionHostReferenceProvider ? PsiLanguageInjectionHost.class : PsiElement.class;
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(psiClass).with(new PatternCondition<PsiElement>("uastPattern") {
            @Override
            public boolean accepts(@NotNull PsiElement element, ProcessingContext context) {
                UElement uElement = UastContextKt.toUElement(element);
                return uElement != null && pattern.accepts(uElement, context);
            }
        }), new PsiReferenceProvider() {
            @Override
            public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
                UElement uElement = UastContextKt.toUElement(element);
                return uElement == null ? PsiReference.EMPTY_ARRAY : provider.getReferencesByElement(uElement, context);
            }
        });
    }

    public static UastInjectionHostReferenceProvider uastInjectionHostReferenceProvider(
        @NotNull BiFunction<? super UExpression, ? super PsiLanguageInjectionHost, PsiReference[]> provider) {
        return new UastInjectionHostReferenceProvider() {
            @Override
            public PsiReference @NotNull [] getReferencesForInjectionHost(@NotNull UExpression uExpression,
                                                                          @NotNull PsiLanguageInjectionHost host,
                                                                          @NotNull ProcessingContext context) {
                return provider.apply(uExpression, host);
            }
        };
    }
}
