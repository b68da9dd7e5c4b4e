// Stand-in for the IDE's com.intellij.codeInsight.daemon.EmptyResolveMessageProvider: a reference
// that words its own "cannot resolve" message.
package com.intellij.codeInsight.daemon;

import org.jetbrains.annotations.NotNull;

public interface EmptyResolveMessageProvider {
    /**
     * A MessageFormat pattern; {0} is the reference's text.
     */
    @NotNull
    String getUnresolvedMessagePattern();
}
