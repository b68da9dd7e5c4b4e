// Stand-in for the IDE's com.intellij.codeInsight.daemon.impl.analysis.HighlightControlFlowUtil.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.controlFlow.ControlFlowUtil;

import org.jetbrains.annotations.NotNull;

public final class HighlightControlFlowUtil {
    private HighlightControlFlowUtil() {
    }

    public static boolean variableDefinitelyAssignedIn(@NotNull PsiVariable variable, @NotNull PsiElement context) {
        return ControlFlowUtil.variableDefinitelyAssignedIn(variable, context);
    }
}
