// Stand-in for the IDE's com.intellij.patterns.uast.UExpressionPattern: matches UAST expressions,
// here by the annotation attribute they are the value of.
package com.intellij.patterns.uast;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.ObjectPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiAnnotation;
import com.intellij.util.ProcessingContext;

import java.util.Collection;
import java.util.function.Predicate;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UAnnotationUtils;
import org.jetbrains.uast.UExpression;

public class UExpressionPattern extends ObjectPattern<UExpression, UExpressionPattern> {
    public UExpressionPattern() {
        super(UExpression.class);
    }

    /**
     * The value of attribute parameterName of an annotation whose qualified name the pattern accepts.
     */
    public UExpressionPattern annotationParam(@NotNull ElementPattern<String> annotationQualifiedName, @NotNull String parameterName) {
        return annotationParams(annotationQualifiedName::accepts, parameterName::equals);
    }

    /**
     * The value of an attribute the pattern accepts, of an annotation named in the collection.
     */
    public UExpressionPattern annotationParams(@NotNull Collection<String> annotationQualifiedNames, @NotNull ElementPattern<String> parameterNames) {
        return annotationParams(annotationQualifiedNames::contains, parameterNames::accepts);
    }

    private UExpressionPattern annotationParams(Predicate<String> annotationNames, Predicate<String> parameterNames) {
        return with(new PatternCondition<>("annotationParam") {
            @Override
            public boolean accepts(@NotNull UExpression expression, ProcessingContext context) {
                Pair<PsiAnnotation, String> entry = UAnnotationUtils.getContainingAnnotationEntry(expression);
                return entry != null && parameterNames.test(entry.getSecond()) && annotationNames.test(entry.getFirst().getQualifiedName());
            }
        });
    }
}
