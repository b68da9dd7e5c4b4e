/*
 * Tells the DOM framework which XML files map to the Persistence model. A file qualifies only when
 * the base description accepts it for root tag persistence and the extra check also passes. That
 * check needs a document, a root tag named exactly persistence, and a root namespace that is empty
 * or one of the three listed persistence namespaces.
 */
package com.obriro.jpa;

import com.obriro.jpa.model.xml.Persistence;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileDescription;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * persistence.xml的dom文件识别
 */
public class PersistenceDomFileDescription extends DomFileDescription<Persistence> {

    private static final String ROOT_TAG_NAME = "persistence";

    public PersistenceDomFileDescription() {
        super(Persistence.class, ROOT_TAG_NAME);
    }

    @Override
    public boolean isMyFile(@NotNull XmlFile file, @Nullable Module module) {
        // The base check runs first, and because of the && the extra checks run only on files it
        // accepts.
        return super.isMyFile(file, module) && isPersistenceFile(file);
    }

    private boolean isPersistenceFile(@NotNull XmlFile file) {
        XmlDocument xmlDocument = file.getDocument();
        if (xmlDocument == null) {
            return false;
        }

        XmlTag root = file.getRootTag();
        if (root == null || !ROOT_TAG_NAME.equals(root.getName())) {
            return false;
        }

        // Example: a root persistence tag in the third listed namespace passes, while the same tag
        // in any other namespace returns false.
        String namespace= root.getNamespace();
        return namespace.isEmpty()
               || "http://java.sun.com/xml/ns/persistence".equals(namespace)
               || "http://xmlns.jcp.org/xml/ns/persistence".equals(namespace)
               || "https://jakarta.ee/xml/ns/persistence".equals(namespace);
    }


}
