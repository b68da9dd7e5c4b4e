// Stand-in for the IDE's com.intellij.codeInspection.LocalInspectionToolSession: one run of the
// local inspections over a file (no inspection here reads it).
package com.intellij.codeInspection;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class LocalInspectionToolSession {
    public LocalInspectionToolSession(@NotNull PsiFile file) {
    }
}
