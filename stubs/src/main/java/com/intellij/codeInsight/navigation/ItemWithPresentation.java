// Stand-in for the IDE's com.intellij.codeInsight.navigation.ItemWithPresentation: a chooser item
// holding a pointer to its PSI element and the text shown for it.
package com.intellij.codeInsight.navigation;

import org.jetbrains.annotations.NotNull;

public class ItemWithPresentation {
    private final Object myItem;
    private final String myPresentableText;

    public ItemWithPresentation(@NotNull Object item, @NotNull String presentableText) {
        myItem = item;
        myPresentableText = presentableText;
    }

    public @NotNull Object getItem() {
        return myItem;
    }

    @Override
    public String toString() {
        return myPresentableText;
    }
}
