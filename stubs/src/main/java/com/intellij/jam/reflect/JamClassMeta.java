// Stand-in for the IDE's com.intellij.jam.reflect.JamClassMeta: a member meta for classes.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementRef;
import com.intellij.semantic.SemKey;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

public class JamClassMeta<J extends JamElement> extends JamMemberMeta<PsiClass, J> {
    public JamClassMeta(@Nullable JamMemberArchetype<? super PsiClass, ? super J> parent, Function<PsiElementRef<?>, J> creator, SemKey<J> key) {
        super(parent, key, creator);
    }
}
