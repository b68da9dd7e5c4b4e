// Stand-in for the IDE's com.intellij.util.xml.DomFileDescription: says which XML files have a DOM
// model with the given root interface (registered through com.intellij.dom.fileMetaData).
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class DomFileDescription<T> {
    private final Class<T> rootElementClass;
    private final String rootTagName;
    final List<String> namespaces;

    /** With namespaces given, the root tag must be in one of them. */
    public DomFileDescription(@NotNull Class<T> rootElementClass, @NotNull String rootTagName, String @NotNull ... namespaces) {
        this.rootElementClass = rootElementClass;
        this.rootTagName = rootTagName;
        this.namespaces = List.of(namespaces);
    }

    @NotNull
    public Class<T> getRootElementClass() {
        return rootElementClass;
    }

    @NotNull
    public String getRootTagName() {
        return rootTagName;
    }

    /** A further check, after the root tag matched. */
    public boolean isMyFile(@NotNull XmlFile file, @Nullable Module module) {
        return true;
    }
}
