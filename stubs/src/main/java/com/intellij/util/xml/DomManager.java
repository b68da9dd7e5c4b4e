// Stand-in for the IDE's com.intellij.util.xml.DomManager: gives the DOM model of an XML file when
// a registered DomFileDescription (extension point com.intellij.dom.fileMetaData) takes the file.
package com.intellij.util.xml;

import com.intellij.lang.xml.XmlFileImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DomManager {
    private DomManager() {
    }

    public static DomManager getDomManager(@NotNull Project project) {
        return new DomManager();
    }

    /**
     * The model of the file, from the first registered description whose root interface is the
     * given one (or extends it), whose root tag name (and namespace, if it names any) the file's
     * root tag has, and which accepts the file; null if none does.
     */
    @Nullable
    public <T extends DomElement> DomFileElement<T> getFileElement(@Nullable XmlFile file, @NotNull Class<T> domClass) {
        XmlTag root = file instanceof XmlFileImpl ? file.getRootTag() : null;
        if (root == null) return null;
        for (DomFileMetaData metaData : DomFileMetaData.EP_NAME.getExtensionList()) {
            if (metaData.rootTagName != null && !metaData.rootTagName.equals(root.getName())) continue;
            DomFileDescription<?> description = metaData.getInstance();
            if (domClass.isAssignableFrom(description.getRootElementClass())
                && root.getName().equals(description.getRootTagName())
                && (description.namespaces.isEmpty() || description.namespaces.contains(root.getNamespace()))
                && description.isMyFile(file, null)) {
                T rootElement = domClass.cast(DomInvocationHandler.proxy((XmlFileImpl) file, description.getRootElementClass(), new int[0], null));
                return () -> rootElement;
            }
        }
        return null;
    }
}
