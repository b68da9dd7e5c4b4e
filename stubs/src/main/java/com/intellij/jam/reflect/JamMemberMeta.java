// Stand-in for the IDE's com.intellij.jam.reflect.JamMemberMeta: describes one kind of JAM element
// of a class, field or method, with its key and how to create it.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.semantic.SemKey;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamMemberMeta<P extends PsiModifierListOwner, J extends JamElement> extends JamMemberArchetype<P, J> {
    private final SemKey<J> myKey;
    private final Function<PsiElementRef<?>, J> myCreator;

    public JamMemberMeta(@Nullable JamMemberArchetype<? super P, ? super J> parent, SemKey<J> key, Function<PsiElementRef<?>, J> creator) {
        super(parent);
        myKey = key;
        myCreator = creator;
    }

    public JamMemberMeta(@Nullable JamMemberArchetype<? super P, ? super J> parent, Function<PsiElementRef<?>, J> creator, SemKey<J> key) {
        this(parent, key, creator);
    }

    public SemKey<J> getJamKey() {
        return myKey;
    }

    /**
     * This meta's element for the member, or null when the meta does not apply to it.
     */
    @Nullable
    public J getJamElement(@NotNull P member) {
        return JamService.getJamService(member.getProject()).getJamElement(member, this);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public J createJamElement(PsiElementRef ref) {
        return myCreator.apply(ref);
    }

    /**
     * The annotation meta of this meta or its archetypes whose name is the annotation's.
     */
    @Nullable
    public JamAnnotationMeta findAnnotationMeta(@NotNull PsiAnnotation annotation) {
        String qualifiedName = annotation.getQualifiedName();
        for (JamMemberArchetype<?, ?> archetype = this; archetype != null; archetype = archetype.getParent()) {
            for (JamAnnotationMeta meta : archetype.getAnnotations()) {
                if (meta.getAnnoName().equals(qualifiedName)) return meta;
            }
        }
        return null;
    }
}
