// Stand-in for the IDE's com.intellij.codeInspection.ProblemDescriptor: one problem found by an
// inspection.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProblemDescriptor {
    ProblemDescriptor[] EMPTY_ARRAY = new ProblemDescriptor[0];

    PsiElement getPsiElement();

    /**
     * The range within the element, or null for the whole element.
     */
    @Nullable
    TextRange getTextRangeInElement();

    @NotNull
    String getDescriptionTemplate();

    @NotNull
    ProblemHighlightType getHighlightType();

    LocalQuickFix @NotNull [] getFixes();
}
