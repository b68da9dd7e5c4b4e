// Stand-in for the IDE's com.intellij.lang.jvm.actions.AnnotationRequest: an annotation to add.
package com.intellij.lang.jvm.actions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnnotationRequest {
    private final String myQualifiedName;
    private final List<AnnotationAttributeRequest> myAttributes;

    public AnnotationRequest(@NotNull String qualifiedName, @NotNull List<AnnotationAttributeRequest> attributes) {
        myQualifiedName = qualifiedName;
        myAttributes = attributes;
    }

    public @NotNull String getQualifiedName() {
        return myQualifiedName;
    }

    public @NotNull List<AnnotationAttributeRequest> getAttributes() {
        return myAttributes;
    }
}
