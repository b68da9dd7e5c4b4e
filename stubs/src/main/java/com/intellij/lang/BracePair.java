// Stand-in for the IDE's com.intellij.lang.BracePair: a left and a right brace token type (whether
// the pair is structural is not used here).
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public class BracePair {
    private final IElementType myLeftBrace;
    private final IElementType myRightBrace;

    public BracePair(IElementType leftBrace, IElementType rightBrace, boolean structural) {
        myLeftBrace = leftBrace;
        myRightBrace = rightBrace;
    }

    public IElementType getLeftBraceType() {
        return myLeftBrace;
    }

    public IElementType getRightBraceType() {
        return myRightBrace;
    }
}
