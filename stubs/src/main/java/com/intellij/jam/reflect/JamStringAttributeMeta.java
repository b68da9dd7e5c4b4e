// Stand-in for the IDE's com.intellij.jam.reflect.JamStringAttributeMeta: a string attribute
// (a literal or a constant).
package com.intellij.jam.reflect;

import com.intellij.jam.JamStringAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JamStringAttributeMeta<J> extends JamAttributeMeta<J> {
    protected JamStringAttributeMeta(@NotNull String attrName) {
        super(attrName);
    }

    public static class Single<T> extends JamStringAttributeMeta<JamStringAttributeElement<T>> {
        public static final Single<String> NAME_STRING_VALUE_META = singleString("name");

        private final Function<? super PsiAnnotationMemberValue, ? extends T> myConverter;

        public Single(@NotNull String attrName, @NotNull Function<? super PsiAnnotationMemberValue, ? extends T> converter) {
            super(attrName);
            myConverter = converter;
        }

        public JamStringAttributeElement<T> getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
            return getJam(annoRef, null);
        }

        /**
         * The default also applies when the annotation itself is absent.
         */
        public JamStringAttributeElement<T> getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef, @Nullable Supplier<T> defaultValue) {
            return new JamStringAttributeElement<>(annoRef, getAttributeName(), null, myConverter, defaultValue);
        }
    }
}
