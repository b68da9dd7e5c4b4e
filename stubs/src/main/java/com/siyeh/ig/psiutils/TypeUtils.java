// Stand-in for the IDE's com.siyeh.ig.psiutils.TypeUtils.
package com.siyeh.ig.psiutils;

import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;

public final class TypeUtils {
    private TypeUtils() {
    }

    /**
     * java.lang.Object as resolved from the element's place.
     */
    public static @NotNull PsiClassType getObjectType(@NotNull PsiElement context) {
        return PsiType.getJavaLangObject(context.getManager(), context.getResolveScope());
    }
}
