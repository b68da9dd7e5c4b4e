// Stand-in for the IDE's com.intellij.semantic.SemRegistrar: what a SemContributor registers its
// providers with.
package com.intellij.semantic;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.Collection;
import java.util.function.BiFunction;

public interface SemRegistrar {
    /**
     * The provider computes the elements of this key for any PSI element; it returns an empty
     * collection for elements it does not handle.
     */
    <T> void registerSemProvider(SemKey<T> key, BiFunction<? super PsiElement, ? super ProcessingContext, ? extends Collection<T>> provider);
}
