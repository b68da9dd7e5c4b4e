// Stand-in for the IDE's com.intellij.psi.xml.XmlTag: an element of an XML file.
package com.intellij.psi.xml;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface XmlTag extends PsiNamedElement {
    XmlTag[] EMPTY = new XmlTag[0];

    /** The qualified name, as written. */
    @Override
    @NotNull
    String getName();

    /** The namespace URI; "" when the tag has none. */
    @NotNull
    String getNamespace();

    XmlTag @NotNull [] getSubTags();

    @Nullable
    XmlAttribute getAttribute(@NotNull String qualifiedName);
}
