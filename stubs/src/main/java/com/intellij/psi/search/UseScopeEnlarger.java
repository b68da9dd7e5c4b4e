// Stand-in for the IDE's com.intellij.psi.search.UseScopeEnlarger: adds to the scope in which the
// usages of an element are searched.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UseScopeEnlarger {
    public abstract @Nullable SearchScope getAdditionalUseScope(@NotNull PsiElement element);
}
