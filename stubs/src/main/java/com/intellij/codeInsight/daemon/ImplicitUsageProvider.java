// Stand-in for the IDE's com.intellij.codeInsight.daemon.ImplicitUsageProvider (extension point
// "com.intellij.implicitUsageProvider"): tells unused-code checks about uses the code does not show.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface ImplicitUsageProvider {
    ExtensionPointName<ImplicitUsageProvider> EP_NAME = ExtensionPointName.create("com.intellij.implicitUsageProvider");

    boolean isImplicitUsage(@NotNull PsiElement element);

    boolean isImplicitRead(@NotNull PsiElement element);

    boolean isImplicitWrite(@NotNull PsiElement element);
}
