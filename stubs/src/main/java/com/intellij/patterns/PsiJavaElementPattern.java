// Fuller copy of the IDE's com.intellij.patterns.PsiJavaElementPattern (the compiler jar's copy
// has only the constructors): adds annotationParam.
package com.intellij.patterns;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationParameterList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameValuePair;
import com.intellij.util.ProcessingContext;
import org.jetbrains.annotations.NotNull;

public class PsiJavaElementPattern<T extends PsiElement, Self extends PsiJavaElementPattern<T, Self>> extends PsiElementPattern<T, Self> {
    public PsiJavaElementPattern(Class<T> aClass) {
        super(aClass);
    }

    /**
     * Matches the value of attribute {@code parameterName} (a null name counts as "value") of an
     * annotation whose qualified name the given pattern accepts.
     */
    public Self annotationParam(ElementPattern<String> annotationQualifiedName, String parameterName) {
        return with(new PatternCondition<T>("annotationParam") {
            @Override
            public boolean accepts(@NotNull T t, ProcessingContext context) {
                if (!(t.getParent() instanceof PsiNameValuePair pair) || !parameterName.equals(pair.getAttributeName())) {
                    return false;
                }
                return pair.getParent() instanceof PsiAnnotationParameterList list
                       && list.getParent() instanceof PsiAnnotation annotation
                       && annotationQualifiedName.accepts(annotation.getQualifiedName(), context);
            }
        });
    }

    public static class Capture<T extends PsiElement> extends PsiJavaElementPattern<T, Capture<T>> {
        public Capture(Class<T> aClass) {
            super(aClass);
        }
    }
}
