// Stand-in for the IDE's com.intellij.lang.annotation.Annotator: called on each PSI element of a
// file to add annotations to the holder.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface Annotator {
    void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder);
}
