// Stand-in for the IDE's com.intellij.jam.reflect.JamAttributeMeta: describes one annotation
// attribute and reads its value(s) from an annotation reference.
package com.intellij.jam.reflect;

import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiArrayInitializerMemberValue;
import com.intellij.psi.PsiElementRef;

import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JamAttributeMeta<J> {
    private final String myAttrName;

    protected JamAttributeMeta(@NotNull String attrName) {
        myAttrName = attrName;
    }

    public String getAttributeName() {
        return myAttrName;
    }

    public static JamStringAttributeMeta.Single<String> singleString(@NotNull String attrName) {
        return new JamStringAttributeMeta.Single<>(attrName, value -> JamCommonUtil.getObjectValue(value, String.class));
    }

    public static JamBooleanAttributeMeta singleBoolean(@NotNull String attrName, boolean defaultValue) {
        return new JamBooleanAttributeMeta(attrName, defaultValue);
    }

    public static JamClassAttributeMeta.Single singleClass(@NotNull String attrName) {
        return new JamClassAttributeMeta.Single(attrName);
    }

    public static <E extends Enum<E>> JamEnumAttributeMeta.Single<E> singleEnum(@NotNull String attrName, @NotNull Class<E> enumClass) {
        return new JamEnumAttributeMeta.Single<>(attrName, enumClass);
    }

    public static <E extends Enum<E>> JamEnumAttributeMeta.Collection<E> enumCollection(@NotNull String attrName, @NotNull Class<E> enumClass) {
        return new JamEnumAttributeMeta.Collection<>(attrName, enumClass);
    }

    public static <T> JamAnnotationAttributeMeta.Collection<T> annoCollection(@NotNull String attrName, @NotNull JamAnnotationMeta annoMeta,
                                                                              @NotNull Function<PsiAnnotation, T> producer) {
        return new JamAnnotationAttributeMeta.Collection<>(attrName, annoMeta, producer);
    }

    /**
     * The written value of this attribute, or null when the annotation or the attribute is absent.
     */
    @Nullable
    protected PsiAnnotationMemberValue findValue(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
        PsiAnnotation annotation = annoRef.getPsiElement();
        return annotation == null ? null : annotation.findDeclaredAttributeValue(myAttrName);
    }

    /**
     * The entries of an array value, or the single value as one entry.
     */
    @NotNull
    protected List<PsiAnnotationMemberValue> findValues(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
        PsiAnnotationMemberValue value = findValue(annoRef);
        if (value == null) return List.of();
        if (value instanceof PsiArrayInitializerMemberValue array) return List.of(array.getInitializers());
        return List.of(value);
    }
}
