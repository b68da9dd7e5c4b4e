// Stand-in for the IDE's com.intellij.codeInsight.completion.util.ParenthesesInsertHandler: inserts
// "()" after a function item (the host inserts nothing).
package com.intellij.codeInsight.completion.util;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;

public class ParenthesesInsertHandler<T extends LookupElement> implements InsertHandler<T> {
    public static final ParenthesesInsertHandler<LookupElement> WITH_PARAMETERS = new ParenthesesInsertHandler<>();
}
