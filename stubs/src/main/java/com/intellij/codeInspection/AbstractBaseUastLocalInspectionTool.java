// Stand-in for the IDE's com.intellij.codeInspection.AbstractBaseUastLocalInspectionTool: checks
// every class (nested ones included) through its UAST element.
package com.intellij.codeInspection;

import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UastContextKt;

public abstract class AbstractBaseUastLocalInspectionTool extends LocalInspectionTool {
    @Override
    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        // Only Java classes reach checkClass here, while the IDE visits UAST of any language and
        // also calls checkMethod and checkField.
        return new JavaElementVisitor() {
            @Override
            public void visitClass(@NotNull PsiClass aClass) {
                UClass uClass = UastContextKt.toUElement(aClass, UClass.class);
                ProblemDescriptor[] problems = uClass == null ? null : checkClass(uClass, holder.getManager(), isOnTheFly);
                if (problems != null) {
                    for (ProblemDescriptor problem : problems) holder.registerProblem(problem);
                }
            }
        };
    }

    public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass aClass, @NotNull InspectionManager manager, boolean isOnTheFly) {
        return null;
    }
}
