/*
 * Saves and restores the facets of one module as XML in a file of its own. save lists every facet
 * of the module by type id and name, with the public non-static fields of its state that are not
 * null as option elements. load adds a facet back for each saved entry whose type id matches a
 * registered facet type, binds the saved options onto that facet's state and hands it to
 * loadState. Facet types must therefore be registered before load runs, or their facets are
 * dropped.
 */
package com.obriro.jpa.example;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.module.Module;
import com.intellij.util.xml.dom.XmlDomReader;
import com.intellij.util.xml.dom.XmlElement;
import com.intellij.util.xmlb.XmlSerializer;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Keeps the PersistentStateComponent states of the module's facets in a file of the project folder, as
 * the IDE keeps them in the module file:
 * <pre>
 * &lt;project&gt;
 *   &lt;module name="shop"&gt;
 *     &lt;facet type="jpa" name="JPA"&gt;&lt;configuration&gt;&lt;option name="dataSourceId" value="..."/&gt;&lt;/configuration&gt;&lt;/facet&gt;
 *   &lt;/module&gt;
 * &lt;/project&gt;
 * </pre>
 * A state is written as the IDE writes it, one option per public field that is set.
 */
final class ProjectStates {
    private ProjectStates() {
    }

    /** Adds the saved facets to the module, each with its saved configuration. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void load(@NotNull Path file, @NotNull Module module) throws IOException {
        // No file, or a path that is a directory, leaves the module untouched.
        if (!Files.isRegularFile(file)) return;
        XmlElement root;
        try (InputStream in = Files.newInputStream(file)) {
            root = XmlDomReader.readXmlAsModel(in);
        }
        // Only direct children of the root are read. A module element with another name or no name
        // attribute is passed over, and each element that does match adds its facets.
        for (XmlElement moduleElement : root.children) {
            if (!module.getName().equals(moduleElement.getAttributeValue("name"))) continue;
            for (XmlElement facetElement : moduleElement.children) {
                // A type id that no registered facet type carries skips that facet instead of
                // failing the load.
                FacetType type = FacetType.EP_NAME.findFirstSafe(t -> t.getStringId().equals(facetElement.getAttributeValue("type")));
                if (type == null) continue;
                Facet facet = FacetManager.getInstance(module).addFacet(type, facetElement.getAttributeValue("name"), null);
                XmlElement configuration = facetElement.getChild("configuration");
                // The options are bound onto the object the new configuration already holds, so a
                // field with no option keeps its starting value; a facet saved without a
                // configuration element keeps all its defaults.
                if (configuration != null && facet.getConfiguration() instanceof PersistentStateComponent component) {
                    Object state = component.getState();
                    // A configuration whose getState returns null gets nothing loaded.
                    if (state == null) continue;
                    XmlSerializer.getBeanBinding(state.getClass()).deserializeInto(state, configuration);
                    component.loadState(state);
                }
            }
        }
    }

    static void save(@NotNull Path file, @NotNull Module module) throws IOException, XMLStreamException, IllegalAccessException {
        // Written beside and moved over, so that a project opened meanwhile reads the old file or the new one whole.
        Path written = Files.createTempFile(Files.createDirectories(file.getParent()), "state", ".xml");
        try (Writer out = Files.newBufferedWriter(written)) {
            XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
            xml.writeStartElement("project");
            // The stream writer adds no whitespace of its own, so the indentation and newlines of
            // the layout shown above are written by hand.
            xml.writeCharacters("\n  ");
            xml.writeStartElement("module");
            xml.writeAttribute("name", module.getName());
            // Facets come out in FacetManager's order. When a configuration has no state, no
            // configuration element is written, and load then leaves that facet at its defaults.
            for (Facet<?> facet : FacetManager.getInstance(module).getAllFacets()) {
                xml.writeCharacters("\n    ");
                xml.writeStartElement("facet");
                xml.writeAttribute("type", facet.getType().getStringId());
                xml.writeAttribute("name", facet.getName());
                if (facet.getConfiguration() instanceof PersistentStateComponent<?> component && component.getState() != null) {
                    writeOptions(xml, component.getState());
                }
                xml.writeEndElement();
            }
            xml.writeCharacters("\n  ");
            xml.writeEndElement();
            xml.writeCharacters("\n");
            xml.writeEndElement();
            xml.writeCharacters("\n");
            xml.close();
        }
        // With ATOMIC_MOVE, a file system that cannot swap the file in one step makes Files.move
        // throw, and the old file stays in place.
        Files.move(written, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static void writeOptions(XMLStreamWriter xml, Object state) throws XMLStreamException, IllegalAccessException {
        xml.writeStartElement("configuration");
        // For a state whose dataSourceId is "ds1" and whose schema is null, one option is written,
        // with name dataSourceId and value ds1; numbers and booleans go through String.valueOf, so
        // 5 becomes "5".
        for (Field field : state.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.get(state) == null) continue;
            xml.writeEmptyElement("option");
            xml.writeAttribute("name", field.getName());
            xml.writeAttribute("value", String.valueOf(field.get(state)));
        }
        xml.writeEndElement();
    }
}
