// Stand-in for the IDE's com.intellij.codeInsight.lookup.TailTypeDecorator: an item that types a
// tail (e.g. a space) after itself; the host inserts nothing, so it shows as its item.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

import org.jetbrains.annotations.NotNull;

public final class TailTypeDecorator<T extends LookupElement> extends LookupElement {
    private final T myDelegate;

    private TailTypeDecorator(T delegate) {
        myDelegate = delegate;
    }

    public static <T extends LookupElement> @NotNull TailTypeDecorator<T> withTail(@NotNull T element, TailType type) {
        return new TailTypeDecorator<>(element);
    }

    @Override
    public @NotNull String getLookupString() {
        return myDelegate.getLookupString();
    }
}
