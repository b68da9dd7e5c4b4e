// Stand-in for the IDE's com.intellij.lang.jvm.actions.AnnotationAttributeRequest: an attribute of
// an annotation to add, with its value as source text.
package com.intellij.lang.jvm.actions;

import org.jetbrains.annotations.NotNull;

public record AnnotationAttributeRequest(@NotNull String name, @NotNull String valueText) {
}
