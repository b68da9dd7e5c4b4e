// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionInitializationContext: the
// file and caret before completion starts; a contributor may change the dummy identifier the host
// then inserts at the caret.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class CompletionInitializationContext {
    public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";

    private final PsiFile myFile;
    private final int myStartOffset;
    private final CompletionType myCompletionType;
    private String myDummyIdentifier = DUMMY_IDENTIFIER;

    public CompletionInitializationContext(@NotNull PsiFile file, int startOffset, @NotNull CompletionType completionType) {
        myFile = file;
        myStartOffset = startOffset;
        myCompletionType = completionType;
    }

    public @NotNull PsiFile getFile() {
        return myFile;
    }

    public int getStartOffset() {
        return myStartOffset;
    }

    public @NotNull CompletionType getCompletionType() {
        return myCompletionType;
    }

    public void setDummyIdentifier(@NotNull String dummyIdentifier) {
        myDummyIdentifier = dummyIdentifier;
    }

    public @NotNull String getDummyIdentifier() {
        return myDummyIdentifier;
    }
}
