// Stand-in for the IDE's com.intellij.lang.annotation.HighlightSeverity: a named severity level.
package com.intellij.lang.annotation;

public class HighlightSeverity implements Comparable<HighlightSeverity> {
    public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION", 10);
    public static final HighlightSeverity WEAK_WARNING = new HighlightSeverity("WEAK WARNING", 200);
    public static final HighlightSeverity WARNING = new HighlightSeverity("WARNING", 300);
    public static final HighlightSeverity ERROR = new HighlightSeverity("ERROR", 400);

    public final String myName;
    public final int myVal;

    public HighlightSeverity(String name, int val) {
        myName = name;
        myVal = val;
    }

    public String getName() {
        return myName;
    }

    @Override
    public int compareTo(HighlightSeverity o) {
        return Integer.compare(myVal, o.myVal);
    }

    @Override
    public String toString() {
        return myName;
    }
}
