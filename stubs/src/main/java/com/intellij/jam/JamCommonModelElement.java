// Stand-in for the IDE's com.intellij.jam.JamCommonModelElement: a JAM element over a PSI element
// reference; equal when their PSI is.
package com.intellij.jam;

import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class JamCommonModelElement<P extends PsiElement> extends CommonModelElement.PsiBase implements JamElement {
    private final PsiElementRef<P> myPsiRef;

    public JamCommonModelElement(@NotNull PsiElementRef<P> psiRef) {
        myPsiRef = psiRef;
    }

    public P getPsiElement() {
        return myPsiRef.getPsiElement();
    }

    @Override
    public boolean isValid() {
        P element = getPsiElement();
        return element != null && element.isValid();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(getPsiElement(), ((JamCommonModelElement<?>) o).getPsiElement());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getPsiElement());
    }
}
