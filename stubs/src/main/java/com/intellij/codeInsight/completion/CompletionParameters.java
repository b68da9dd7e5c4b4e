// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionParameters: the element at
// the caret (in the copy of the file that holds the dummy identifier) and the caret offset.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class CompletionParameters {
    private final PsiElement myPosition;
    private final int myOffset;

    public CompletionParameters(@NotNull PsiElement position, int offset, @NotNull CompletionType completionType) {
        myPosition = position;
        myOffset = offset;
    }

    public @NotNull PsiElement getPosition() {
        return myPosition;
    }

    public int getOffset() {
        return myOffset;
    }
}
