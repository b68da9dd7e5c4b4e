// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionContributor: adds items to
// a completion; the host calls beforeCompletion, then fillCompletionVariants.
package com.intellij.codeInsight.completion;

import org.jetbrains.annotations.NotNull;

public abstract class CompletionContributor {
    public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    }

    public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    }
}
