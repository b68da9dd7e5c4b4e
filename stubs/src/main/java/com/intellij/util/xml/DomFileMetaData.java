// Stand-in for the IDE's com.intellij.util.xml.DomFileMetaData: the bean of the extension point
// com.intellij.dom.fileMetaData (<dom.fileMetaData implementation="..." rootTagName="..."/>).
package com.intellij.util.xml;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.serviceContainer.BaseKeyedLazyInstance;
import com.intellij.util.xmlb.annotations.Attribute;
import org.jetbrains.annotations.NotNull;

public class DomFileMetaData extends BaseKeyedLazyInstance<DomFileDescription<?>> {
    public static final ExtensionPointName<DomFileMetaData> EP_NAME = new ExtensionPointName<>("com.intellij.dom.fileMetaData");

    @Attribute("implementation")
    public String implementation;

    @Attribute("rootTagName")
    public String rootTagName;

    @Override
    protected @NotNull String getImplementationClassName() {
        return implementation;
    }
}
