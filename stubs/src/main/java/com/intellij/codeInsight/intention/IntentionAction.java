// Stand-in for the IDE's com.intellij.codeInsight.intention.IntentionAction: an action offered on
// code; invoke edits PSI.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntentionAction extends FileModifier {
    @NotNull
    String getText();

    @NotNull
    String getFamilyName();

    boolean isAvailable(@NotNull Project project, @Nullable Editor editor, @Nullable PsiFile file);

    void invoke(@NotNull Project project, @Nullable Editor editor, @Nullable PsiFile file);

    boolean startInWriteAction();
}
