// Stand-in for the IDE's com.intellij.codeInspection.InspectionManager: makes problem descriptors.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InspectionManager {
    private final Project myProject;

    public InspectionManager(@NotNull Project project) {
        myProject = project;
    }

    @NotNull
    public Project getProject() {
        return myProject;
    }

    @NotNull
    public ProblemDescriptor createProblemDescriptor(@NotNull PsiElement psiElement, @Nullable TextRange rangeInElement,
                                                    @NotNull String descriptionTemplate, @NotNull ProblemHighlightType highlightType,
                                                    boolean onTheFly, LocalQuickFix... fixes) {
        // onTheFly is dropped here, while the IDE keeps it in the descriptor.
        return new ProblemDescriptorBase(psiElement, rangeInElement, descriptionTemplate, highlightType, fixes);
    }
}
