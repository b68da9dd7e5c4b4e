// Stand-in for the IDE's com.intellij.lang.annotation.HighlightSeverity: a named severity level.
package com.intellij.lang.annotation;

public class HighlightSeverity {
    public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION");

    public final String myName;

    public HighlightSeverity(String name) {
        myName = name;
    }

    @Override
    public String toString() {
        return myName;
    }
}
