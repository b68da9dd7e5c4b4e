// Stand-in for the IDE's com.intellij.ide.highlighter.XmlFileType: the file type of .xml files.
// The host registers it for the extension "xml", with XMLParserDefinition for XMLLanguage.
package com.intellij.ide.highlighter;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public final class XmlFileType extends LanguageFileType {
    public static final XmlFileType INSTANCE = new XmlFileType();

    private XmlFileType() {
        super(XMLLanguage.INSTANCE);
    }

    @Override
    public @NotNull String getName() {
        return "XML";
    }

    @Override
    public @NotNull String getDescription() {
        return "XML";
    }

    @Override
    public Icon getIcon() {
        return null;
    }
}
