// Stand-in for the IDE's com.intellij.util.xml.DomFileElement: a DOM model of a whole file.
package com.intellij.util.xml;

import org.jetbrains.annotations.NotNull;

public interface DomFileElement<T extends DomElement> extends DomElement {
    @NotNull
    T getRootElement();
}
