// Stand-in for the IDE's com.intellij.psi.ref.AnnotationChildLink: a lazy reference to the
// annotation of a given name on a member or class.
package com.intellij.psi.ref;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;

import org.jetbrains.annotations.NotNull;

public class AnnotationChildLink {
    private final String myAnnoFqn;

    public AnnotationChildLink(@NotNull String annoFqn) {
        myAnnoFqn = annoFqn;
    }

    public static PsiElementRef<PsiAnnotation> createRef(@NotNull PsiModifierListOwner owner, @NotNull String annoFqn) {
        return new AnnotationChildLink(annoFqn).createChildRef(owner);
    }

    /**
     * The annotation is looked up each time the reference is read, so it follows edits.
     */
    public PsiElementRef<PsiAnnotation> createChildRef(@NotNull PsiModifierListOwner owner) {
        return new PsiElementRef<>(owner, () -> {
            PsiModifierList modifierList = owner.getModifierList();
            return modifierList == null ? null : modifierList.findAnnotation(myAnnoFqn);
        });
    }
}
