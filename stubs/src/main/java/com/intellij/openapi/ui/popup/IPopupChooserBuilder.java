// Stand-in for the IDE's com.intellij.openapi.ui.popup.IPopupChooserBuilder, as PsiTargetNavigator
// needs it (made by JBPopupFactory).
package com.intellij.openapi.ui.popup;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public interface IPopupChooserBuilder<T> {
    IPopupChooserBuilder<T> setTitle(@NotNull String title);

    IPopupChooserBuilder<T> setItemChosenCallback(@NotNull Consumer<? super T> callback);

    JBPopup createPopup();
}
