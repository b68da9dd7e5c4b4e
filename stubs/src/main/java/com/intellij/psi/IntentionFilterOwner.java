// Stand-in for the IDE's com.intellij.psi.IntentionFilterOwner: a code fragment that filters the
// intentions offered in it.
package com.intellij.psi;

import com.intellij.codeInsight.intention.IntentionAction;

import org.jetbrains.annotations.NotNull;

public interface IntentionFilterOwner {
    void setIntentionActionsFilter(@NotNull IntentionActionsFilter filter);

    interface IntentionActionsFilter {
        IntentionActionsFilter EVERYTHING_AVAILABLE = action -> true;

        boolean isAvailable(@NotNull IntentionAction action);
    }
}
