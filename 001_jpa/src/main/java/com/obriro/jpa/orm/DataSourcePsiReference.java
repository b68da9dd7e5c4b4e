/*
 * An abstract base for data-source references that may resolve to several targets. The constructor
 * passes the element through a static null check before handing it to the superclass. multiResolve
 * returns no targets unless a subclass overrides it. reportNull builds and throws the error for
 * both the constructor-argument case and the return-value case.
 */
package com.obriro.jpa.orm;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.NotNull;

public abstract class DataSourcePsiReference extends PsiPolyVariantReferenceBase<PsiElement> implements EmptyResolveMessageProvider {
    public DataSourcePsiReference(@NotNull PsiElement psiElement) {
        // The check is wrapped inside the super argument because a constructor's super call must
        // come first, so a plain if statement cannot run before it.
        super(checkNotNull(psiElement));
    }

    /**
     * Returns its argument unchanged so it can be used inline, and calls reportNull(0) on null,
     * which throws, so this helper never returns null.
     */
    private static PsiElement checkNotNull(PsiElement psiElement) {
        if (psiElement == null) {
            reportNull(0);
        }

        return psiElement;
    }

    @NotNull
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        // By default the reference resolves to no targets, so a subclass must override this for
        // navigation or highlighting to find anything.
        ResolveResult[] result = ResolveResult.EMPTY_ARRAY;
        if (result == null) {
            reportNull(1);
        }

        return result;
    }

    // generated automatically, generated method reportNull
    private static void reportNull(int code) {
        // Code 1 is a bad return value and takes two format arguments (class, method), while any
        // other code is a bad argument and takes three. For example, code 0 gives "Argument for
        // @NotNull parameter 'psiElement' of com/obriro/jpa/orm/DataSourcePsiReference.<init> must
        // not be null".
        String template;
        if (code != 1) {
            template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            template = "@NotNull method %s.%s must not return null";
        }

        Object[] args = new Object[code == 1 ? 2 : 3];
        switch (code) {
            case 1:
                args[0] = "com/obriro/jpa/orm/DataSourcePsiReference";
                break;
            default:
                args[0] = "psiElement";
        }

        switch (code) {
            case 1:
                args[1] = "multiResolve";
                break;
            default:
                args[1] = "com/obriro/jpa/orm/DataSourcePsiReference";
        }

        switch (code) {
            case 1:
                break;
            default:
                args[2] = "<init>";
        }

        String message = String.format(template, args);
        RuntimeException exception;
        // A broken return contract becomes IllegalStateException and a null argument becomes
        // IllegalArgumentException.
        switch (code) {
            case 1:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
        }

        throw exception;
    }
}
