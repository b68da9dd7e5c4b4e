// Stand-in for the IDE's com.intellij.lang.annotation.AnnotationBuilder: sets the range and
// attributes of one annotation; create() hands it to its holder.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface AnnotationBuilder {
    @NotNull AnnotationBuilder range(@NotNull TextRange range);

    @NotNull AnnotationBuilder range(@NotNull PsiElement element);

    @NotNull AnnotationBuilder textAttributes(@NotNull TextAttributesKey key);

    @NotNull AnnotationBuilder enforcedTextAttributes(@NotNull TextAttributes attributes);

    void create();
}
