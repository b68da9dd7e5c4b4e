// Stand-in for the IDE's com.intellij.util.xml.GenericDomValue: a DOM value held as a tag's text.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public interface GenericDomValue<T> extends DomElement, GenericValue<T> {
    /** Writes the value into the XML: a class by its qualified name, anything else as its string. */
    void setValue(@Nullable T value);
}
