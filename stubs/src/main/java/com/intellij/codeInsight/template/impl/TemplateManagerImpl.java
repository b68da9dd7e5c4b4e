// Stand-in for the IDE's com.intellij.codeInsight.template.impl.TemplateManagerImpl: the host's
// editors run no live templates, so no editor has a template state.
package com.intellij.codeInsight.template.impl;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.Nullable;

public final class TemplateManagerImpl {
    private TemplateManagerImpl() {
    }

    @Nullable
    public static TemplateState getTemplateState(@Nullable Editor editor) {
        return null;
    }
}
