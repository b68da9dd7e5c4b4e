// Stand-in for the IDE's com.intellij.codeInspection.IntentionWrapper: offers an intention action as
// a quick fix.
package com.intellij.codeInspection;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntentionWrapper implements LocalQuickFix {
    private final IntentionAction myAction;
    private final PsiFile myFile;

    public IntentionWrapper(@NotNull IntentionAction action, @NotNull PsiFile file) {
        myAction = action;
        myFile = file;
    }

    public static @NotNull List<LocalQuickFix> wrapToQuickFixes(@NotNull List<? extends IntentionAction> actions, @NotNull PsiFile file) {
        return actions.stream().<LocalQuickFix>map(action -> new IntentionWrapper(action, file)).toList();
    }

    @Override
    public @NotNull String getName() {
        return myAction.getText();
    }

    @Override
    public @NotNull String getFamilyName() {
        return myAction.getFamilyName();
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
        PsiElement element = descriptor.getPsiElement();
        PsiFile file = element != null ? element.getContainingFile() : myFile;
        // This stub always passes a null editor to isAvailable and invoke, unlike the IDE, which
        // passes the selected text editor, so wrapped actions must cope without one.
        if (myAction.isAvailable(project, null, file)) {
            myAction.invoke(project, null, file);
        }
    }

    @Override
    public boolean startInWriteAction() {
        return myAction.startInWriteAction();
    }
}
