// Stand-in for the IDE's com.intellij.codeInsight.completion.util.ParenthesesInsertHandler: inserts
// "()" after the item, the caret inside when the call takes parameters.
package com.intellij.codeInsight.completion.util;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;

public class ParenthesesInsertHandler<T extends LookupElement> implements InsertHandler<T> {
    public static final ParenthesesInsertHandler<LookupElement> WITH_PARAMETERS = new ParenthesesInsertHandler<>(true);
    public static final ParenthesesInsertHandler<LookupElement> NO_PARAMETERS = new ParenthesesInsertHandler<>(false);

    private final boolean myPlaceCaretInside;

    protected ParenthesesInsertHandler(boolean placeCaretInside) {
        myPlaceCaretInside = placeCaretInside;
    }

    public boolean placeCaretInside() {
        return myPlaceCaretInside;
    }
}
