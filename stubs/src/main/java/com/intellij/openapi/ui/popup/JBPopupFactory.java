// Smallest stand-in for the IDE's com.intellij.openapi.ui.popup.JBPopupFactory (an application
// service), only as PsiTargetNavigator needs it; the ui stand-ins give the real factory.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.application.ApplicationManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class JBPopupFactory {
    public static JBPopupFactory getInstance() {
        return ApplicationManager.getApplication().getService(JBPopupFactory.class);
    }

    public abstract <T> @NotNull IPopupChooserBuilder<T> createPopupChooserBuilder(@NotNull List<? extends T> list);
}
