// Stand-in for the IDE's com.intellij.jam.model.common.CommonModelElement: a model element backed
// by PSI.
package com.intellij.jam.model.common;

import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommonModelElement {
    boolean isValid();

    @Nullable
    Module getModule();

    @Nullable
    PsiElement getIdentifyingPsiElement();

    /**
     * Derives everything from one PSI element.
     */
    abstract class PsiBase implements CommonModelElement {
        @NotNull
        public abstract PsiElement getPsiElement();

        @Override
        public boolean isValid() {
            return getPsiElement().isValid();
        }

        @Override
        public @Nullable Module getModule() {
            return JamCommonUtil.findModuleForPsiElement(getPsiElement());
        }

        @Override
        public @Nullable PsiElement getIdentifyingPsiElement() {
            return getPsiElement();
        }
    }
}
