// Stand-in for the IDE's com.intellij.jam.reflect.JamMemberArchetype: the annotation metas shared
// by the metas built on it; archetypes chain to a parent.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.psi.PsiModifierListOwner;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JamMemberArchetype<P extends PsiModifierListOwner, J extends JamElement> {
    private final JamMemberArchetype<? super P, ? super J> myParent;
    private final List<JamAnnotationMeta> myAnnos = new ArrayList<>();

    public JamMemberArchetype() {
        this(null);
    }

    public JamMemberArchetype(@Nullable JamMemberArchetype<? super P, ? super J> parent) {
        myParent = parent;
    }

    public JamMemberArchetype<P, J> addAnnotation(JamAnnotationMeta meta) {
        myAnnos.add(meta);
        return this;
    }

    public List<JamAnnotationMeta> getAnnotations() {
        return myAnnos;
    }

    @Nullable
    public JamMemberArchetype<? super P, ? super J> getParent() {
        return myParent;
    }
}
