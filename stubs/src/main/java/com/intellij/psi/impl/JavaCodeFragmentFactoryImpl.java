// Stand-in for the IDE's com.intellij.psi.impl.JavaCodeFragmentFactoryImpl (the project service behind
// JavaCodeFragmentFactory.getInstance); only type fragments are made.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaCodeFragment;
import com.intellij.psi.JavaCodeFragmentFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpressionCodeFragment;
import com.intellij.psi.PsiJavaCodeReferenceCodeFragment;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeCodeFragment;
import com.intellij.psi.impl.source.PsiTypeCodeFragmentImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaCodeFragmentFactoryImpl extends JavaCodeFragmentFactory {
    private final Project myProject;

    public JavaCodeFragmentFactoryImpl(@NotNull Project project) {
        myProject = project;
    }

    @Override
    public @NotNull PsiTypeCodeFragment createTypeCodeFragment(@NotNull String text, @Nullable PsiElement context, boolean isPhysical) {
        return createTypeCodeFragment(text, context, isPhysical, 0);
    }

    @Override
    public @NotNull PsiTypeCodeFragment createTypeCodeFragment(@NotNull String text, @Nullable PsiElement context, boolean isPhysical, int flags) {
        // isPhysical is dropped and only the ALLOW_VOID bit of flags is read, while the IDE's
        // factory passes isPhysical on and also honours the ellipsis, disjunction and intersection
        // flags.
        return new PsiTypeCodeFragmentImpl(myProject, text, context, (flags & ALLOW_VOID) != 0);
    }

    @Override
    public @NotNull PsiExpressionCodeFragment createExpressionCodeFragment(@NotNull String text, @Nullable PsiElement context,
                                                                          @Nullable PsiType expectedType, boolean isPhysical) {
        throw new UnsupportedOperationException("Only type fragments are made here");
    }

    @Override
    public @NotNull JavaCodeFragment createCodeBlockCodeFragment(@NotNull String text, @Nullable PsiElement context, boolean isPhysical) {
        throw new UnsupportedOperationException("Only type fragments are made here");
    }

    @Override
    public @NotNull PsiJavaCodeReferenceCodeFragment createReferenceCodeFragment(@NotNull String text, @Nullable PsiElement context,
                                                                                 boolean isPhysical, boolean isClassesAccepted) {
        throw new UnsupportedOperationException("Only type fragments are made here");
    }

    @Override
    public @NotNull JavaCodeFragment createMemberCodeFragment(@NotNull String text, @Nullable PsiElement context, boolean isPhysical) {
        throw new UnsupportedOperationException("Only type fragments are made here");
    }
}
