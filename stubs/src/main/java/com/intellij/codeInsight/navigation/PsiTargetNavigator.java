// Stand-in for the IDE's com.intellij.codeInsight.navigation.PsiTargetNavigator: a popup to choose one
// of some PSI elements; each item holds a smart pointer to its element and shows its name and location.
package com.intellij.codeInsight.navigation;

import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.IPopupChooserBuilder;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public class PsiTargetNavigator {
    private final List<? extends PsiElement> myElements;
    private Consumer<? super IPopupChooserBuilder<ItemWithPresentation>> myBuilderConsumer = builder -> { };

    public PsiTargetNavigator(@NotNull List<? extends PsiElement> elements) {
        myElements = elements;
    }

    public PsiTargetNavigator builderConsumer(@NotNull Consumer<? super IPopupChooserBuilder<ItemWithPresentation>> consumer) {
        myBuilderConsumer = consumer;
        return this;
    }

    public @NotNull JBPopup createPopup(@NotNull Project project, @NotNull String title) {
        SmartPointerManager pointerManager = SmartPointerManager.getInstance(project);
        List<ItemWithPresentation> items = myElements.stream()
            .map(element -> new ItemWithPresentation(pointerManager.createSmartPsiElementPointer(element), presentableText(element)))
            .toList();
        IPopupChooserBuilder<ItemWithPresentation> builder = JBPopupFactory.getInstance().createPopupChooserBuilder(items).setTitle(title);
        myBuilderConsumer.accept(builder);
        return builder.createPopup();
    }

    /** The element's name, with its location (e.g. the schema of a table) after it when it has one. */
    private static String presentableText(PsiElement element) {
        String name = element instanceof NavigationItem item ? item.getName() : null;
        String location = element instanceof ItemPresentation presentation ? presentation.getLocationString() : null;
        return (name != null ? name : element.getText()) + (location == null || location.isEmpty() ? "" : " (" + location + ")");
    }
}
