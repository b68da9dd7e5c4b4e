// Stand-in for the IDE's com.intellij.codeInsight.TailType: what completion types after an
// inserted item.
package com.intellij.codeInsight;

public class TailType {
    private final String myText;

    protected TailType(String text) {
        myText = text;
    }

    /** The text typed after the item. */
    public String getText() {
        return myText;
    }
}
