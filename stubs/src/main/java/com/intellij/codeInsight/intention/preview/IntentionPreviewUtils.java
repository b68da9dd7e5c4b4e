// Stand-in for the IDE's com.intellij.codeInsight.intention.preview.IntentionPreviewUtils: the host
// runs no fix previews, so nothing is a preview copy and there is no preview editor.
package com.intellij.codeInsight.intention.preview;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public final class IntentionPreviewUtils {
    private IntentionPreviewUtils() {
    }

    public static boolean isPreviewElement(@Nullable PsiElement element) {
        return false;
    }

    @Nullable
    public static Editor getPreviewEditor() {
        return null;
    }
}
