// Stand-in for the IDE's com.intellij.jam.model.util.JamCommonUtil: constant values of annotation
// attributes and the module of a PSI element.
package com.intellij.jam.model.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public final class JamCommonUtil {
    private JamCommonUtil() {
    }

    /**
     * The compile-time constant value of an attribute value (a literal or a constant expression),
     * or null.
     */
    @Nullable
    public static Object computeMemberValue(@Nullable PsiElement value) {
        if (value == null) return null;
        return JavaPsiFacade.getInstance(value.getProject()).getConstantEvaluationHelper().computeConstantExpression(value, false);
    }

    /**
     * The constant value of an attribute value when it is of the required class, otherwise null.
     */
    @Nullable
    public static <T> T getObjectValue(@Nullable PsiElement value, Class<T> requiredClass) {
        Object object = computeMemberValue(value);
        return requiredClass.isInstance(object) ? requiredClass.cast(object) : null;
    }

    @Nullable
    public static Module findModuleForPsiElement(@Nullable PsiElement element) {
        return element == null ? null : ModuleUtilCore.findModuleForPsiElement(element);
    }
}
