// Stand-in for the IDE's com.intellij.lang.jvm.actions.ExpectedParameter: a parameter a request
// wants: its type, names and annotations.
package com.intellij.lang.jvm.actions;

import com.intellij.psi.PsiType;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one PsiType, while the IDE's ExpectedParameter gives a list of expected types.
 */
public class ExpectedParameter {
    private final PsiType myType;
    private final Collection<String> mySemanticNames;
    private final Collection<AnnotationRequest> myExpectedAnnotations;

    public ExpectedParameter(@NotNull PsiType type, @NotNull Collection<String> semanticNames, @NotNull Collection<AnnotationRequest> expectedAnnotations) {
        myType = type;
        mySemanticNames = semanticNames;
        myExpectedAnnotations = expectedAnnotations;
    }

    public @NotNull PsiType getType() {
        return myType;
    }

    public @NotNull Collection<String> getSemanticNames() {
        return mySemanticNames;
    }

    public @NotNull Collection<AnnotationRequest> getExpectedAnnotations() {
        return myExpectedAnnotations;
    }
}
