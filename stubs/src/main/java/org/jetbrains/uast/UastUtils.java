// Stand-in for UAST's org.jetbrains.uast.UastUtils: walking up the UAST tree.
package org.jetbrains.uast;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public final class UastUtils {
    private UastUtils() {
    }

    /**
     * The nearest strictly enclosing element of the type.
     */
    @Nullable
    public static <T extends UElement> T getParentOfType(@Nullable UElement element, Class<? extends T> parentClass) {
        for (UElement parent = element == null ? null : element.getUastParent(); parent != null; parent = parent.getUastParent()) {
            if (parentClass.isInstance(parent)) return parentClass.cast(parent);
        }
        return null;
    }

    /**
     * The class strictly enclosing the element; null for a top-level class.
     */
    @Nullable
    public static UClass getContainingUClass(@Nullable UElement element) {
        return getParentOfType(element, UClass.class);
    }

    @Nullable
    public static String evaluateString(@Nullable UExpression expression) {
        return expression != null && expression.evaluate() instanceof String value ? value : null;
    }

    /**
     * The element itself or its nearest ancestor whose UAST element is of one of the types.
     */
    @SafeVarargs
    @Nullable
    public static <T extends UElement> T findAnyContaining(@Nullable PsiElement element, Class<? extends T>... types) {
        for (PsiElement psi = element; psi != null; psi = psi.getParent()) {
            UElement uElement = JavaUElements.convert(psi);
            for (Class<? extends T> type : types) {
                if (type.isInstance(uElement)) return type.cast(uElement);
            }
        }
        return null;
    }
}
