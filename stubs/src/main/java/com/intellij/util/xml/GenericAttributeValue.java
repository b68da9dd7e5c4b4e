// Stand-in for the IDE's com.intellij.util.xml.GenericAttributeValue: a DOM value held in an
// attribute.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlAttribute;
import org.jetbrains.annotations.Nullable;

public interface GenericAttributeValue<T> extends GenericDomValue<T> {
    /** The attribute; null when the tag does not have it. */
    @Nullable
    XmlAttribute getXmlAttribute();
}
