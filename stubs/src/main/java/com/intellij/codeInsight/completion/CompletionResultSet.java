// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionResultSet: collects the
// items contributors add, in order.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompletionResultSet {
    private final List<LookupElement> myElements = new ArrayList<>();

    public void addElement(@NotNull LookupElement element) {
        myElements.add(element);
    }

    public @NotNull List<LookupElement> getElements() {
        return myElements;
    }
}
