// Stand-in for the IDE's com.intellij.openapi.ui.popup.JBPopup, as PsiTargetNavigator needs it (made by
// JBPopupFactory).
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.NotNull;

public interface JBPopup {
    void showInBestPositionFor(@NotNull Editor editor);
}
