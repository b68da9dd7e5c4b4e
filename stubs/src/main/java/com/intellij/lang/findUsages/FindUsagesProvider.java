// Stand-in for the IDE's com.intellij.lang.findUsages.FindUsagesProvider: tells Find Usages which
// elements it works on and how to name them.
package com.intellij.lang.findUsages;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FindUsagesProvider {
    boolean canFindUsagesFor(@NotNull PsiElement psiElement);

    @Nullable String getHelpId(@NotNull PsiElement psiElement);

    @NotNull String getType(@NotNull PsiElement element);

    @NotNull String getDescriptiveName(@NotNull PsiElement element);

    @NotNull String getNodeText(@NotNull PsiElement element, boolean useFullName);
}
