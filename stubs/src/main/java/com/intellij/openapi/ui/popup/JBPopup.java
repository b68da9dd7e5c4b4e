// Smallest stand-in for the IDE's com.intellij.openapi.ui.popup.JBPopup, only as PsiTargetNavigator
// needs it; the ui stand-ins give the real popup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.NotNull;

public interface JBPopup {
    void showInBestPositionFor(@NotNull Editor editor);
}
