// Stand-in for the IDE's com.intellij.lang.PairedBraceMatcher: the brace pairs of a language.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

public interface PairedBraceMatcher {
    BracePair @NotNull [] getPairs();
}
