// Stand-in for the IDE's com.intellij.util.xml.GenericValue: a value read from code or XML.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public interface GenericValue<T> {
    @Nullable
    String getStringValue();

    @Nullable
    T getValue();
}
