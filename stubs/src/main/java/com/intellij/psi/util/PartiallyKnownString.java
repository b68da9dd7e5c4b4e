// Stand-in for the IDE's com.intellij.psi.util.PartiallyKnownString: a string made of parts, some
// of which may be unknown (null).
package com.intellij.psi.util;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PartiallyKnownString {
    private final List<String> mySegments;

    public PartiallyKnownString(List<String> segments) {
        mySegments = segments;
    }

    /**
     * The whole string when every part is known, otherwise null.
     */
    @Nullable
    public String getValueIfKnown() {
        StringBuilder result = new StringBuilder();
        for (String segment : mySegments) {
            if (segment == null) return null;
            result.append(segment);
        }
        return result.toString();
    }
}
