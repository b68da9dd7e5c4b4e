// Stand-in for the IDE's com.intellij.lang.jvm.actions.AnnotationRequestsKt.
package com.intellij.lang.jvm.actions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AnnotationRequestsKt {
    private AnnotationRequestsKt() {
    }

    public static @NotNull AnnotationRequest annotationRequest(@NotNull String qualifiedName, AnnotationAttributeRequest @NotNull ... attributes) {
        return new AnnotationRequest(qualifiedName, List.of(attributes));
    }
}
