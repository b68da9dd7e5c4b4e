// Stand-in for the IDE's com.intellij.codeInspection.ProblemDescriptorBase.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProblemDescriptorBase implements ProblemDescriptor {
    /**
     * Holds the element itself, while the IDE keeps a smart pointer, so its getPsiElement can give
     * null once the element is gone.
     */
    private final PsiElement myElement;
    private final TextRange myRangeInElement;
    private final String myDescriptionTemplate;
    private final ProblemHighlightType myHighlightType;
    private final LocalQuickFix[] myFixes;

    public ProblemDescriptorBase(@NotNull PsiElement element, @Nullable TextRange rangeInElement, @NotNull String descriptionTemplate,
                                 @NotNull ProblemHighlightType highlightType, LocalQuickFix @Nullable [] fixes) {
        myElement = element;
        myRangeInElement = rangeInElement;
        myDescriptionTemplate = descriptionTemplate;
        myHighlightType = highlightType;
        myFixes = fixes == null ? LocalQuickFix.EMPTY_ARRAY : fixes;
    }

    @Override
    public PsiElement getPsiElement() {
        return myElement;
    }

    @Override
    public @Nullable TextRange getTextRangeInElement() {
        return myRangeInElement;
    }

    @Override
    public @NotNull String getDescriptionTemplate() {
        return myDescriptionTemplate;
    }

    @Override
    public @NotNull ProblemHighlightType getHighlightType() {
        return myHighlightType;
    }

    @Override
    public LocalQuickFix @NotNull [] getFixes() {
        return myFixes;
    }

    @Override
    public String toString() {
        return myDescriptionTemplate;
    }
}
