// Stand-in for the IDE's com.intellij.codeInspection.LocalInspectionTool (extension point
// "com.intellij.localInspection"): the runner calls buildVisitor once per file and makes every PSI
// element of the file accept the visitor.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class LocalInspectionTool {
    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        return PsiElementVisitor.EMPTY_VISITOR;
    }

    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly, @NotNull LocalInspectionToolSession session) {
        return buildVisitor(holder, isOnTheFly);
    }
}
