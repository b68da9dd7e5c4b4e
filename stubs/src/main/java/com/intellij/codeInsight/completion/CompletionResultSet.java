// Stand-in for the IDE's com.intellij.codeInsight.completion.CompletionResultSet: collects, in
// order, the items contributors add that match the prefix typed before the caret (ignoring case).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompletionResultSet {
    private final String myPrefix;
    private final List<LookupElement> myElements = new ArrayList<>();

    public CompletionResultSet(@NotNull String prefix) {
        myPrefix = prefix;
    }

    public void addElement(@NotNull LookupElement element) {
        String lookupString = element.getLookupString();
        if (lookupString.regionMatches(true, 0, myPrefix, 0, myPrefix.length())) {
            myElements.add(element);
        }
    }

    public @NotNull List<LookupElement> getElements() {
        return myElements;
    }
}
