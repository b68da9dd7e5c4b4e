// Stand-in for the IDE's com.intellij.codeInspection.ProblemsHolder: collects the problems an
// inspection visitor reports for a file.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProblemsHolder {
    private final InspectionManager myManager;
    private final PsiFile myFile;
    private final boolean myOnTheFly;
    private final List<ProblemDescriptor> myProblems = new ArrayList<>();

    public ProblemsHolder(@NotNull InspectionManager manager, @NotNull PsiFile file, boolean onTheFly) {
        myManager = manager;
        myFile = file;
        myOnTheFly = onTheFly;
    }

    public void registerProblem(@NotNull PsiElement element, @NotNull String descriptionTemplate, LocalQuickFix @Nullable ... fixes) {
        registerProblem(element, descriptionTemplate, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fixes);
    }

    public void registerProblem(@NotNull PsiElement element, @NotNull String descriptionTemplate, @NotNull ProblemHighlightType highlightType,
                                LocalQuickFix @Nullable ... fixes) {
        registerProblem(element, descriptionTemplate, highlightType, null, fixes);
    }

    public void registerProblem(@NotNull PsiElement element, @NotNull String descriptionTemplate, @NotNull ProblemHighlightType highlightType,
                                @Nullable TextRange rangeInElement, LocalQuickFix @Nullable ... fixes) {
        registerProblem(myManager.createProblemDescriptor(element, rangeInElement, descriptionTemplate, highlightType, myOnTheFly, fixes));
    }

    public void registerProblem(@NotNull ProblemDescriptor problemDescriptor) {
        // Adds the problem without checking that its element lies in this holder's file, a check
        // the IDE makes.
        myProblems.add(problemDescriptor);
    }

    @NotNull
    public List<ProblemDescriptor> getResults() {
        return myProblems;
    }

    public ProblemDescriptor @NotNull [] getResultsArray() {
        return myProblems.toArray(ProblemDescriptor.EMPTY_ARRAY);
    }

    @NotNull
    public InspectionManager getManager() {
        return myManager;
    }

    @NotNull
    public PsiFile getFile() {
        return myFile;
    }
}
