// Stand-in for the IDE's com.intellij.jam.JamClassAttributeElement: a class attribute value (a class literal).
package com.intellij.jam;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;

import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamClassAttributeElement extends JamAttributeElement<PsiClass> {
    public JamClassAttributeElement(@NotNull PsiElementRef<PsiAnnotation> parent, @NotNull String attributeName,
                 @Nullable PsiAnnotationMemberValue exactValue,
                 @NotNull Function<? super PsiAnnotationMemberValue, ? extends PsiClass> converter,
                 @Nullable Supplier<? extends PsiClass> defaultValue) {
        super(parent, attributeName, exactValue, converter, defaultValue);
    }
}
