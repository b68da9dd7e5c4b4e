// Stand-in for UAST's org.jetbrains.uast.UastContextKt: from PSI to UAST elements.
package org.jetbrains.uast;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public final class UastContextKt {
    private UastContextKt() {
    }

    @Nullable
    public static UElement toUElement(@Nullable PsiElement element) {
        return JavaUElements.convert(element);
    }

    @Nullable
    public static <T extends UElement> T toUElement(@Nullable PsiElement element, Class<? extends T> requiredType) {
        UElement uElement = JavaUElements.convert(element);
        return requiredType.isInstance(uElement) ? requiredType.cast(uElement) : null;
    }

    /**
     * The element itself or its nearest ancestor that is such a UAST element.
     */
    @Nullable
    public static <T extends UElement> T getUastParentOfType(@Nullable PsiElement element, Class<? extends T> parentClass) {
        return UastUtils.findAnyContaining(element, parentClass);
    }
}
