// Stand-in for the IDE's com.intellij.jam.JamEnumAttributeElement: an enum attribute value.
package com.intellij.jam;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamEnumAttributeElement<E extends Enum<E>> extends JamAttributeElement<E> {
    public JamEnumAttributeElement(@NotNull PsiElementRef<PsiAnnotation> parent, @NotNull String attributeName,
                 @Nullable PsiAnnotationMemberValue exactValue,
                 @NotNull Function<? super PsiAnnotationMemberValue, ? extends E> converter,
                 @Nullable Supplier<? extends E> defaultValue) {
        super(parent, attributeName, exactValue, converter, defaultValue);
    }
}
