// Stand-in for the IDE's com.intellij.codeInspection.LocalInspectionToolSession: one run of the
// local inspections over a file.
package com.intellij.codeInspection;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class LocalInspectionToolSession {
    private final PsiFile myFile;

    public LocalInspectionToolSession(@NotNull PsiFile file) {
        myFile = file;
    }

    @NotNull
    public PsiFile getFile() {
        return myFile;
    }
}
