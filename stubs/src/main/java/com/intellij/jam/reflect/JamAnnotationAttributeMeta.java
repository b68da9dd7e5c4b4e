// Stand-in for the IDE's com.intellij.jam.reflect.JamAnnotationAttributeMeta: an attribute whose
// values are nested annotations of a known meta.
package com.intellij.jam.reflect;

import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class JamAnnotationAttributeMeta<T, J> extends JamAttributeMeta<J> {
    private final JamAnnotationMeta myAnnoMeta;
    private final Function<PsiAnnotation, T> myProducer;

    protected JamAnnotationAttributeMeta(@NotNull String attrName, @NotNull JamAnnotationMeta annoMeta, @NotNull Function<PsiAnnotation, T> producer) {
        super(attrName);
        myAnnoMeta = annoMeta;
        myProducer = producer;
    }

    public JamAnnotationMeta getAnnotationMeta() {
        return myAnnoMeta;
    }

    /**
     * Creates the element of a nested annotation from a reference to it.
     */
    public Function<PsiElementRef<?>, ?> getInstantiator() {
        return ref -> myProducer.apply((PsiAnnotation) ref.getPsiElement());
    }

    public static class Collection<T> extends JamAnnotationAttributeMeta<T, List<T>> {
        public Collection(@NotNull String attrName, @NotNull JamAnnotationMeta annoMeta, @NotNull Function<PsiAnnotation, T> producer) {
            super(attrName, annoMeta, producer);
        }

        /** The host makes no POM targets of nested annotations, so the producer is not kept. */
        public Collection<T> addPomTargetProducer(@NotNull BiConsumer<? super T, Consumer<PomTarget>> producer) {
            return this;
        }

        /**
         * One element per nested value (a single one or an array); values the producer turns into
         * null are left out, and an absent attribute gives an empty list.
         */
        public <U> List<U> getCollectionJam(@NotNull PsiElementRef<PsiAnnotation> annoRef, @NotNull Function<PsiAnnotationMemberValue, U> producer) {
            List<U> result = new ArrayList<>();
            for (PsiAnnotationMemberValue value : findValues(annoRef)) {
                result.add(producer.apply(value));
            }
            result.removeIf(Objects::isNull);
            return result;
        }
    }
}
