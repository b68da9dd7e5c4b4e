// Stand-in for the IDE's com.intellij.jam.reflect.JamMethodMeta: a member meta for methods.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMethod;
import com.intellij.semantic.SemKey;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

public class JamMethodMeta<J extends JamElement> extends JamMemberMeta<PsiMethod, J> {
    public JamMethodMeta(@Nullable JamMemberArchetype<? super PsiMethod, ? super J> parent, Function<PsiElementRef<?>, J> creator, SemKey<J> key) {
        super(parent, key, creator);
    }
}
