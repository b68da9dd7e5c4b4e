// Stand-in for the IDE's com.intellij.jam.JamAttributeElement: the value of one annotation
// attribute (or one entry of an array value), converted to T, with a default when not written.
package com.intellij.jam;

import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;
import com.intellij.util.xml.GenericValue;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JamAttributeElement<T> implements GenericValue<T> {
    private final PsiElementRef<PsiAnnotation> myParent;
    private final String myAttributeName;
    private final PsiAnnotationMemberValue myExactValue;
    private final Function<? super PsiAnnotationMemberValue, ? extends T> myConverter;
    private final Supplier<? extends T> myDefaultValue;

    /**
     * @param exactValue   one entry of an array value, or null to read the attribute from the annotation
     * @param converter    gives null for a value it cannot convert
     * @param defaultValue used when the attribute is not written or not convertible; may be null
     */
    protected JamAttributeElement(@NotNull PsiElementRef<PsiAnnotation> parent, @NotNull String attributeName,
                                  @Nullable PsiAnnotationMemberValue exactValue,
                                  @NotNull Function<? super PsiAnnotationMemberValue, ? extends T> converter,
                                  @Nullable Supplier<? extends T> defaultValue) {
        myParent = parent;
        myAttributeName = attributeName;
        myExactValue = exactValue;
        myConverter = converter;
        myDefaultValue = defaultValue;
    }

    @Nullable
    public PsiAnnotation getParentAnnotationElement() {
        return myParent.getPsiElement();
    }

    /**
     * The written value, or null when the attribute is not written.
     */
    @Nullable
    public PsiAnnotationMemberValue getPsiElement() {
        if (myExactValue != null) return myExactValue;
        PsiAnnotation annotation = myParent.getPsiElement();
        return annotation == null ? null : annotation.findDeclaredAttributeValue(myAttributeName);
    }

    @Override
    public @Nullable T getValue() {
        PsiAnnotationMemberValue value = getPsiElement();
        T result = value == null ? null : myConverter.apply(value);
        if (result == null && myDefaultValue != null) {
            result = myDefaultValue.get();
        }
        return result;
    }

    @Override
    public @Nullable String getStringValue() {
        PsiAnnotationMemberValue value = getPsiElement();
        if (value == null) return null;
        Object constant = JamCommonUtil.computeMemberValue(value);
        return constant != null ? constant.toString() : value.getText();
    }
}
