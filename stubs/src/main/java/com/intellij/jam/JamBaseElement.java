// Stand-in for the IDE's com.intellij.jam.JamBaseElement: a JAM element over a class, field or method.
package com.intellij.jam;

import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierListOwner;

import org.jetbrains.annotations.NotNull;

public abstract class JamBaseElement<P extends PsiModifierListOwner> extends JamCommonModelElement<P> {
    protected JamBaseElement(@NotNull PsiElementRef<P> ref) {
        super(ref);
    }
}
