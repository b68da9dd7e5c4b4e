// Stand-in for the IDE's com.intellij.codeInspection.LocalQuickFix: a fix offered with a problem.
package com.intellij.codeInspection;

import com.intellij.codeInspection.util.IntentionFamilyName;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public interface LocalQuickFix {
    LocalQuickFix[] EMPTY_ARRAY = new LocalQuickFix[0];

    @IntentionFamilyName
    @NotNull
    String getFamilyName();

    /**
     * The text shown for the fix.
     */
    default @NotNull String getName() {
        return getFamilyName();
    }

    void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor);

    /**
     * Whether the caller wraps applyFix in a write action.
     */
    default boolean startInWriteAction() {
        return true;
    }
}
