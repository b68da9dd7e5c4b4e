// Stand-in for UAST's org.jetbrains.uast.UAnnotationUtils.
package org.jetbrains.uast;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiArrayInitializerMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameValuePair;
import com.intellij.psi.PsiParenthesizedExpression;
import com.intellij.psi.PsiPolyadicExpression;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public final class UAnnotationUtils {
    private UAnnotationUtils() {
    }

    /**
     * The annotation whose attribute value holds the element (directly, in an array, or as part of a
     * concatenation) and that attribute's name ("value" when unnamed); null elsewhere.
     */
    @Nullable
    public static Pair<PsiAnnotation, String> getContainingAnnotationEntry(@Nullable UElement element) {
        PsiElement psi = element == null ? null : element.getSourcePsi();
        if (psi == null) return null;
        PsiElement parent = psi.getParent();
        while (parent instanceof PsiArrayInitializerMemberValue || parent instanceof PsiParenthesizedExpression || parent instanceof PsiPolyadicExpression) {
            parent = parent.getParent();
        }
        if (parent instanceof PsiNameValuePair pair && pair.getParent() != null && pair.getParent().getParent() instanceof PsiAnnotation annotation) {
            return new Pair<>(annotation, pair.getName() == null ? "value" : pair.getName());
        }
        return null;
    }
}
