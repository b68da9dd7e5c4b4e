// Stand-in for the IDE's com.intellij.psi.xml.XmlAttribute: an attribute of an XML tag.
package com.intellij.psi.xml;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface XmlAttribute extends PsiNamedElement {
    @Override
    @NotNull
    String getName();

    /** The value with entities replaced. */
    @Nullable
    String getValue();
}
