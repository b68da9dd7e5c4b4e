// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionUtil.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public final class CompletionUtil {
    private CompletionUtil() {
    }

    /**
     * For an element of a completion copy of a file, the element of the same class and range in the
     * original file; otherwise the element itself.
     */
    @SuppressWarnings("unchecked")
    public static <E extends PsiElement> @NotNull E getOriginalOrSelf(@NotNull E psi) {
        PsiFile file = psi.getContainingFile();
        PsiFile original = file == null ? null : file.getOriginalFile();
        if (original == null || original == file) {
            return psi;
        }
        E found = (E) PsiTreeUtil.findElementOfClassAtRange(original, psi.getTextRange().getStartOffset(),
                psi.getTextRange().getEndOffset(), psi.getClass());
        return found != null ? found : psi;
    }
}
