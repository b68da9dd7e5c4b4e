package com.obriro.jpa.orm;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.NotNull;

public abstract class DataSourcePsiReference extends PsiPolyVariantReferenceBase<PsiElement> implements EmptyResolveMessageProvider {
    public DataSourcePsiReference(@NotNull PsiElement psiElement) {
        // The null check has to run inside the super(...) argument, because the superclass
        // constructor call must be the constructor's first statement.
        super(checkNotNull(psiElement));
    }

    private static PsiElement checkNotNull(PsiElement psiElement) {
        if (psiElement == null) {
            reportNull(0);
        }

        return psiElement;
    }

    @NotNull
    public ResolveResult[] multiResolve(boolean b) {
        // Always resolves to nothing unless a subclass overrides this.
        ResolveResult[] result = ResolveResult.EMPTY_ARRAY;
        if (result == null) {
            reportNull(1);
        }

        return result;
    }

    // generated automatically, generated method reportNull
    private static void reportNull(int i) {
        String s;
        // Code 1 means multiResolve returned null and throws IllegalStateException; any other code
        // means a null constructor argument and throws IllegalArgumentException.
        if (i != 1) {
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            s = "@NotNull method %s.%s must not return null";
        }

        // The array size matches the placeholder count: 2 for the return message, 3 for the
        // argument message.
        Object[] arr = new Object[i == 1 ? 2 : 3];
        switch (i) {
            case 1:
                arr[0] = "com/obriro/jpa/orm/DataSourcePsiReference";
                break;
            default:
                arr[0] = "psiElement";
        }

        switch (i) {
            case 1:
                arr[1] = "multiResolve";
                break;
            default:
                arr[1] = "com/obriro/jpa/orm/DataSourcePsiReference";
        }

        switch (i) {
            case 1:
                break;
            default:
                arr[2] = "<init>";
        }

        String s1 = String.format(s, arr);
        RuntimeException s2;
        switch (i) {
            case 1:
                s2 = new IllegalStateException(s1);
                break;
            default:
                s2 = new IllegalArgumentException(s1);
        }

        throw s2;
    }
}
