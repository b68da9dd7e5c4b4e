// Stand-in for UAST's org.jetbrains.uast.UMethod (a thin facade over Java PSI): a method or constructor.
package org.jetbrains.uast;

import com.intellij.lang.jvm.JvmModifiersOwner;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface UMethod extends UDeclaration, JvmModifiersOwner {
    @Override
    PsiMethod getJavaPsi();

    String getName();

    boolean isConstructor();

    List<UParameter> getUastParameters();

    @Nullable
    PsiType getReturnType();

    @Nullable
    UTypeReferenceExpression getReturnTypeReference();
}
