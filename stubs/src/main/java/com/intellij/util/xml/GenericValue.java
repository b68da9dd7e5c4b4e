// Stand-in for the IDE's com.intellij.util.xml.GenericValue (smallest form; the model helper owns
// the fuller one): a value read from text.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public interface GenericValue<T> {
    @Nullable
    String getStringValue();

    @Nullable
    T getValue();
}
