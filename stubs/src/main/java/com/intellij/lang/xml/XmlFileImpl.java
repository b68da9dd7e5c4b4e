// Stand-in for the IDE's XML file PSI: an XmlFile whose document (tags, attributes, with their text
// ranges) is read from the current text with the JDK's StAX parser, and edited by replacing text.
package com.intellij.lang.xml;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.ide.highlighter.XmlFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XmlFileImpl extends PsiFileBase implements XmlFile {
    private volatile XmlElementImpl.Document document;

    public XmlFileImpl(@NotNull FileViewProvider viewProvider) {
        super(viewProvider, XMLLanguage.INSTANCE);
    }

    @Override
    public @NotNull FileType getFileType() {
        return XmlFileType.INSTANCE;
    }

    /** Read again whenever the text has changed since the last read. */
    @Override
    public @NotNull XmlDocument getDocument() {
        String text = getText();
        XmlElementImpl.Document result = document;
        if (result == null || !result.source.equals(text)) {
            document = result = XmlElementImpl.parse(this, text);
        }
        return result;
    }

    @Override
    public @Nullable XmlTag getRootTag() {
        return getDocument().getRootTag();
    }

    /** Replaces the text between the two offsets; tags read before then are out of date. */
    public void replaceText(int start, int end, @NotNull String replacement) {
        String text = getText();
        LeafElement leaf = (LeafElement) getNode().getFirstChildNode();
        DebugUtil.performPsiModification("XML edit", () -> {
            leaf.rawReplaceWithText(text.substring(0, start) + replacement + text.substring(end));
        });
    }

    @Override
    public String toString() {
        return "XmlFile:" + getName();
    }
}
