// Stand-in for the IDE's com.intellij.codeInsight.lookup.TailTypeDecorator: an item that types a
// tail (e.g. a space) after itself.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

import org.jetbrains.annotations.NotNull;

public final class TailTypeDecorator<T extends LookupElement> extends LookupElement {
    private final T myDelegate;
    private final TailType myTailType;

    private TailTypeDecorator(T delegate, TailType tailType) {
        myDelegate = delegate;
        myTailType = tailType;
    }

    public static <T extends LookupElement> @NotNull TailTypeDecorator<T> withTail(@NotNull T element, TailType type) {
        return new TailTypeDecorator<>(element, type);
    }

    public @NotNull T getDelegate() {
        return myDelegate;
    }

    public TailType getTailType() {
        return myTailType;
    }

    @Override
    public @NotNull String getLookupString() {
        return myDelegate.getLookupString();
    }
}
