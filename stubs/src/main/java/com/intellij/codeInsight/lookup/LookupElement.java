// Stand-in for the IDE's com.intellij.codeInsight.lookup.LookupElement: one completion item.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class LookupElement {
    public static final LookupElement[] EMPTY_ARRAY = new LookupElement[0];

    public abstract @NotNull String getLookupString();

    @Override
    public String toString() {
        return getLookupString();
    }
}
