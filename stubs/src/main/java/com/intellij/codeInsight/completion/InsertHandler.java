// Stand-in for the IDE's com.intellij.codeInsight.completion.InsertHandler: what happens in the
// editor when an item is chosen (not run here).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public interface InsertHandler<T extends LookupElement> {
}
