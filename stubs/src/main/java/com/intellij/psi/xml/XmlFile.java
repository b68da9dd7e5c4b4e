// Stand-in for the IDE's com.intellij.psi.xml.XmlFile: a parsed XML file.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;

public interface XmlFile extends PsiFile {
    @Nullable
    XmlDocument getDocument();

    @Nullable
    XmlTag getRootTag();
}
