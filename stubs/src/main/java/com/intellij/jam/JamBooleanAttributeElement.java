// Stand-in for the IDE's com.intellij.jam.JamBooleanAttributeElement: a boolean attribute value.
package com.intellij.jam;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamBooleanAttributeElement extends JamAttributeElement<Boolean> {
    public JamBooleanAttributeElement(@NotNull PsiElementRef<PsiAnnotation> parent, @NotNull String attributeName,
                 @Nullable PsiAnnotationMemberValue exactValue,
                 @NotNull Function<? super PsiAnnotationMemberValue, ? extends Boolean> converter,
                 @Nullable Supplier<? extends Boolean> defaultValue) {
        super(parent, attributeName, exactValue, converter, defaultValue);
    }
}
