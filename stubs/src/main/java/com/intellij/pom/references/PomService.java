// Stand-in for the IDE's com.intellij.pom.references.PomService: turns a POM target into a PSI
// element to navigate to.
package com.intellij.pom.references;

import com.intellij.openapi.project.Project;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.impl.PomTargetPsiElementImpl;

import org.jetbrains.annotations.NotNull;

public final class PomService {
    private PomService() {
    }

    public static PsiElement convertToPsi(@NotNull Project project, @NotNull PomTarget target) {
        if (target instanceof PsiTarget psiTarget) {
            return psiTarget.getNavigationElement();
        }
        return new PomTargetPsiElementImpl(project, target);
    }
}
