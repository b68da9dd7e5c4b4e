// Stand-in for the IDE's XML PSI elements (document, tag, attribute): light elements over a range
// of their file's text, built by the JDK's StAX parser.
package com.intellij.lang.xml;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class XmlElementImpl extends FakePsiElement {
    private static final Pattern ATTRIBUTE = Pattern.compile("([^\\s=<>/\"']+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

    final XmlFileImpl file;
    final PsiElement parent;
    /** The file text this element was read from. */
    final String source;
    final int start;
    int end;

    XmlElementImpl(XmlFileImpl file, PsiElement parent, String source, int start, int end) {
        this.file = file;
        this.parent = parent;
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public PsiElement getParent() {
        return parent;
    }

    @Override
    public PsiFile getContainingFile() {
        return file;
    }

    @Override
    public @NotNull Language getLanguage() {
        return XMLLanguage.INSTANCE;
    }

    @Override
    public TextRange getTextRange() {
        return new TextRange(start, end);
    }

    @Override
    public int getTextOffset() {
        return start;
    }

    @Override
    public String getText() {
        return source.substring(start, end);
    }

    @Override
    public boolean isValid() {
        return file.isValid();
    }

    @Override
    public boolean isPhysical() {
        return file.isPhysical();
    }

    @Override
    public PsiManager getManager() {
        return file.getManager();
    }

    @Override
    public @NotNull Project getProject() {
        return file.getProject();
    }

    /**
     * Reads the document of a file's text. A malformed text keeps what was read before the error;
     * tags left open then end at the end of the text.
     */
    static Document parse(XmlFileImpl file, String text) {
        Document document = new Document(file, text);
        Deque<Tag> open = new ArrayDeque<>();
        // Unlike the IDE's XML parser, which recovers from errors and builds the whole tree, the
        // StAX reader stops at the first error, so any tags after it are missing.
        try {
            XMLInputFactory factory = XMLInputFactory.newDefaultFactory();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(text));
            // The reader's location may lie past the event's text (it reads ahead), so each tag is found
            // in the text from the end of the one before (attribute values hold no '>').
            int offset = 0;
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamConstants.START_ELEMENT -> {
                        Tag parentTag = open.peek();
                        String name = qualifiedName(reader.getPrefix(), reader.getLocalName());
                        int start = find(text, "<" + name, offset);
                        offset = text.indexOf('>', start) + 1;
                        Tag tag = new Tag(file, parentTag != null ? parentTag : document, text, start, offset, name, reader.getNamespaceURI());
                        readAttributes(tag, reader);
                        if (parentTag != null) parentTag.subTags.add(tag);
                        else if (document.root == null) document.root = tag;
                        open.push(tag);
                    }
                    case XMLStreamConstants.CHARACTERS, XMLStreamConstants.CDATA, XMLStreamConstants.SPACE -> {
                        if (!open.isEmpty()) open.peek().value.append(reader.getText());
                    }
                    case XMLStreamConstants.END_ELEMENT -> {
                        Tag tag = open.pop();
                        if (tag.isSelfClosing()) {
                            tag.close(tag.startTagEnd, tag.startTagEnd);
                        }
                        else {
                            int endTagStart = find(text, "</" + tag.getName(), offset);
                            offset = text.indexOf('>', endTagStart) + 1;
                            tag.close(endTagStart, offset);
                        }
                    }
                    default -> {
                    }
                }
            }
        }
        catch (XMLStreamException ignored) {
        }
        while (!open.isEmpty()) open.pop().close(text.length(), text.length());
        return document;
    }

    /** The offset of the first {@code opening} ("<name" or "</name") at or after from that the name ends at. */
    private static int find(String text, String opening, int from) {
        int at = text.indexOf(opening, from);
        while (at >= 0 && at + opening.length() < text.length()) {
            char next = text.charAt(at + opening.length());
            if (!Character.isLetterOrDigit(next) && "-_.:".indexOf(next) < 0) break;
            at = text.indexOf(opening, at + 1);
        }
        return at;
    }

    private static void readAttributes(Tag tag, XMLStreamReader reader) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            values.put(qualifiedName(reader.getAttributePrefix(i), reader.getAttributeLocalName(i)), reader.getAttributeValue(i));
        }
        Matcher matcher = ATTRIBUTE.matcher(tag.source).region(tag.start, tag.startTagEnd);
        while (matcher.find()) {
            String name = matcher.group(1);
            if (values.containsKey(name)) {
                tag.attributes.add(new Attribute(tag, matcher.start(), matcher.end(), name, values.get(name)));
            }
        }
    }

    private static String qualifiedName(String prefix, String localName) {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }

    public static final class Document extends XmlElementImpl implements XmlDocument {
        Tag root;

        Document(XmlFileImpl file, String text) {
            super(file, file, text, 0, text.length());
        }

        @Override
        public @Nullable XmlTag getRootTag() {
            return root;
        }
    }

    public static final class Tag extends XmlElementImpl implements XmlTag {
        private final String name;
        private final String namespace;
        final int startTagEnd;
        int endTagStart;
        final StringBuilder value = new StringBuilder();
        final List<Tag> subTags = new ArrayList<>();
        final List<Attribute> attributes = new ArrayList<>();

        Tag(XmlFileImpl file, PsiElement parent, String source, int start, int startTagEnd, String name, @Nullable String namespace) {
            super(file, parent, source, start, startTagEnd);
            this.startTagEnd = startTagEnd;
            this.name = name;
            this.namespace = namespace == null ? "" : namespace;
        }

        void close(int endTagStart, int end) {
            this.endTagStart = endTagStart;
            this.end = end;
        }

        @Override
        public @NotNull String getName() {
            return name;
        }

        @Override
        public @NotNull String getNamespace() {
            return namespace;
        }

        @Override
        public XmlTag @NotNull [] getSubTags() {
            return subTags.toArray(XmlTag[]::new);
        }

        @Override
        public @Nullable XmlAttribute getAttribute(@NotNull String qualifiedName) {
            for (Attribute attribute : attributes) {
                if (attribute.getName().equals(qualifiedName)) return attribute;
            }
            return null;
        }

        /** The text directly inside the tag, with entities replaced. */
        public @NotNull String getValueText() {
            return value.toString();
        }

        /** The offset just after the start tag's '>'. */
        public int getStartTagEnd() {
            return startTagEnd;
        }

        /** The offset of the end tag's "</" (the start tag's end for an empty tag). */
        public int getEndTagStart() {
            return endTagStart;
        }

        /** True for a tag written as {@code <name/>}. */
        public boolean isSelfClosing() {
            return source.startsWith("/>", startTagEnd - 2);
        }

        @Override
        public String toString() {
            return "XmlTag:" + name;
        }
    }

    public static final class Attribute extends XmlElementImpl implements XmlAttribute {
        private final String name;
        private final String value;

        Attribute(Tag tag, int start, int end, String name, String value) {
            super(tag.file, tag, tag.source, start, end);
            this.name = name;
            this.value = value;
        }

        @Override
        public @NotNull String getName() {
            return name;
        }

        @Override
        public @Nullable String getValue() {
            return value;
        }

        @Override
        public Tag getParent() {
            return (Tag) parent;
        }

        @Override
        public String toString() {
            return "XmlAttribute:" + name;
        }
    }
}
