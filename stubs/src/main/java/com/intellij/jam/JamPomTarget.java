// Stand-in for the IDE's com.intellij.jam.JamPomTarget: a target named by a string attribute of a
// JAM element, navigating to the written value.
package com.intellij.jam;

import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class JamPomTarget implements PsiTarget {
    private final JamElement myJamElement;
    private final JamStringAttributeElement<String> myNameAttr;

    public JamPomTarget(@NotNull JamElement jamElement, @NotNull JamStringAttributeElement<String> nameAttr) {
        myJamElement = jamElement;
        myNameAttr = nameAttr;
    }

    /**
     * The written name value, or the annotation when the name is not written.
     */
    @Override
    public PsiElement getNavigationElement() {
        PsiAnnotationMemberValue value = myNameAttr.getPsiElement();
        return value != null ? value : myNameAttr.getParentAnnotationElement();
    }

    @Override
    public boolean isValid() {
        PsiElement element = getNavigationElement();
        return element != null && element.isValid();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JamPomTarget that && myJamElement.equals(that.myJamElement)
               && Objects.equals(getNavigationElement(), that.getNavigationElement());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getNavigationElement());
    }
}
