// Stand-in for the IDE's com.intellij.codeInsight.completion.impl.CamelHumpMatcher: matches a typed
// prefix against a completion item (Grammar-Kit's parser runtime uses it for keyword completion).
// Plain prefix match, ignoring case unless asked not to.
package com.intellij.codeInsight.completion.impl;

import org.jetbrains.annotations.NotNull;

public class CamelHumpMatcher {
    private final String myPrefix;
    private final boolean myCaseSensitive;

    public CamelHumpMatcher(@NotNull String prefix, boolean caseSensitive) {
        myPrefix = prefix;
        myCaseSensitive = caseSensitive;
    }

    public boolean prefixMatches(@NotNull String name) {
        return name.regionMatches(!myCaseSensitive, 0, myPrefix, 0, myPrefix.length());
    }
}
