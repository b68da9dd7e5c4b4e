// Stand-in for the IDE's com.intellij.lang.annotation.AnnotationHolder: collects the annotations
// an Annotator makes (the host supplies an implementation that records them).
package com.intellij.lang.annotation;

import org.jetbrains.annotations.NotNull;

public interface AnnotationHolder {
    @NotNull AnnotationBuilder newSilentAnnotation(@NotNull HighlightSeverity severity);

    @NotNull AnnotationBuilder newAnnotation(@NotNull HighlightSeverity severity, @NotNull String message);
}
