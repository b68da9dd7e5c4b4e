// Stand-in for the IDE's com.intellij.codeInsight.TailTypes: the common tail types.
package com.intellij.codeInsight;

public final class TailTypes {
    private static final TailType SPACE = new TailType();

    private TailTypes() {
    }

    public static TailType spaceType() {
        return SPACE;
    }
}
