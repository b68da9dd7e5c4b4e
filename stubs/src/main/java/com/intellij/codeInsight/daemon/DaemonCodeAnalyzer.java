// Stand-in for the IDE's com.intellij.codeInsight.daemon.DaemonCodeAnalyzer: restarting analysis
// drops the PSI caches, so references and problems are computed afresh.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;

public final class DaemonCodeAnalyzer {
    private final Project myProject;

    private DaemonCodeAnalyzer(Project project) {
        myProject = project;
    }

    public static DaemonCodeAnalyzer getInstance(@NotNull Project project) {
        return new DaemonCodeAnalyzer(project);
    }

    public void restart() {
        PsiManager.getInstance(myProject).dropPsiCaches();
    }
}
