// Stand-in for the IDE's DOM proxies: a DOM interface over an XML tag, found again from the root tag
// on each call (by its position among sub tags), so it follows edits of the file.
//   List<X> getXs()                  the sub tags named x (PersistenceUnits -> persistence-unit)
//   GenericAttributeValue<T> getX()  the attribute x of the tag
//   X addX()                         a new sub tag x, after the last x (or in XSD order)
//   getValue/getStringValue/setValue the tag's text (or the attribute's value); T is String or PsiClass
package com.intellij.util.xml;

import com.intellij.lang.xml.XmlElementImpl;
import com.intellij.lang.xml.XmlFileImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DomInvocationHandler implements InvocationHandler {
    /** The order the persistence XSD gives the children of a persistence-unit. */
    private static final Map<String, List<String>> CHILD_ORDER = Map.of("persistence-unit", List.of(
        "description", "provider", "jta-data-source", "non-jta-data-source", "mapping-file", "jar-file", "class",
        "exclude-unlisted-classes", "shared-cache-mode", "validation-mode", "properties"));

    private final XmlFileImpl file;
    /** Indices among sub tags, from the root tag down to this tag. */
    private final int[] path;
    /** The T of a GenericDomValue. */
    private final Type valueType;
    /** For a GenericAttributeValue: the attribute's name. */
    private final String attributeName;

    private DomInvocationHandler(XmlFileImpl file, int[] path, Type valueType, String attributeName) {
        this.file = file;
        this.path = path;
        this.valueType = valueType;
        this.attributeName = attributeName;
    }

    /** A proxy of the given DOM type (a DomElement interface, or GenericDomValue<T>) for the tag at path. */
    static Object proxy(XmlFileImpl file, Type type, int[] path, @Nullable String attributeName) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType parameterized ? parameterized.getRawType() : type);
        Type valueType = type instanceof ParameterizedType parameterized ? parameterized.getActualTypeArguments()[0] : null;
        return Proxy.newProxyInstance(raw.getClassLoader(), new Class<?>[]{raw}, new DomInvocationHandler(file, path, valueType, attributeName));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "DOM" + Arrays.toString(path) + (attributeName != null ? "@" + attributeName : "");
            case "getStringValue":
                return stringValue();
            case "getValue":
                return value(stringValue());
            case "setValue":
                setValue(args[0]);
                return null;
            case "getXmlAttribute":
                XmlTag tag = tag();
                return tag == null ? null : tag.getAttribute(attributeName);
        }
        if (name.startsWith("get") && method.getReturnType() == List.class) {
            return children(((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0],
                            tagName(StringUtil.unpluralize(name.substring(3))));
        }
        if (name.startsWith("get") && method.getReturnType() == GenericAttributeValue.class) {
            return proxy(file, method.getGenericReturnType(), path, tagName(name.substring(3)));
        }
        if (name.startsWith("add") && args == null) {
            return addChild(method.getGenericReturnType(), tagName(name.substring(3)));
        }
        throw new UnsupportedOperationException(method.toString());
    }

    /** "PersistenceUnit" -> "persistence-unit". */
    private static String tagName(String property) {
        return property.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase(Locale.ROOT);
    }

    @Nullable
    private XmlElementImpl.Tag tag() {
        XmlTag tag = file.getRootTag();
        for (int index : path) {
            if (tag == null) return null;
            XmlTag[] subTags = tag.getSubTags();
            tag = index < subTags.length ? subTags[index] : null;
        }
        return (XmlElementImpl.Tag) tag;
    }

    private int[] childPath(int index) {
        int[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = index;
        return childPath;
    }

    private List<Object> children(Type type, String tagName) {
        List<Object> children = new ArrayList<>();
        XmlTag tag = tag();
        XmlTag[] subTags = tag == null ? XmlTag.EMPTY : tag.getSubTags();
        for (int i = 0; i < subTags.length; i++) {
            if (subTags[i].getName().equals(tagName)) children.add(proxy(file, type, childPath(i), null));
        }
        return children;
    }

    @Nullable
    private String stringValue() {
        XmlTag tag = tag();
        if (tag == null) return null;
        if (attributeName == null) return ((XmlElementImpl.Tag) tag).getValueText().trim();
        XmlAttribute attribute = tag.getAttribute(attributeName);
        return attribute == null ? null : attribute.getValue();
    }

    private Object value(@Nullable String text) {
        if (text == null || valueType != PsiClass.class) return text;
        return JavaPsiFacade.getInstance(file.getProject()).findClass(text, GlobalSearchScope.allScope(file.getProject()));
    }

    private void setValue(@Nullable Object value) {
        XmlElementImpl.Tag tag = tag();
        if (attributeName != null || tag == null) throw new UnsupportedOperationException("setValue of " + this);
        String text = StringUtil.escapeXmlEntities(value instanceof PsiClass psiClass ? psiClass.getQualifiedName() : value == null ? "" : value.toString());
        if (tag.isSelfClosing()) {
            file.replaceText(tag.getStartTagEnd() - 2, tag.getStartTagEnd(), ">" + text + "</" + tag.getName() + ">");
        }
        else {
            file.replaceText(tag.getStartTagEnd(), tag.getEndTagStart(), text);
        }
    }

    /** Inserts {@code <name/>} on a line of its own, after the last tag of that name, else in the XSD order. */
    private Object addChild(Type type, String tagName) {
        XmlElementImpl.Tag parent = tag();
        if (parent == null) throw new UnsupportedOperationException("add to a missing tag: " + this);
        XmlTag[] subTags = parent.getSubTags();
        int index = insertionIndex(parent.getName(), subTags, tagName);
        String text = parent.getContainingFile().getText();
        String newTag = "<" + tagName + "/>";
        if (index < subTags.length) {
            int at = subTags[index].getTextRange().getStartOffset();
            file.replaceText(at, at, newTag + lineBreakAndIndent(text, at));
        }
        else if (subTags.length > 0) {
            XmlTag last = subTags[subTags.length - 1];
            int at = last.getTextRange().getEndOffset();
            file.replaceText(at, at, lineBreakAndIndent(text, last.getTextRange().getStartOffset()) + newTag);
        }
        else if (parent.isSelfClosing()) {
            file.replaceText(parent.getStartTagEnd() - 2, parent.getStartTagEnd(), ">" + newTag + "</" + parent.getName() + ">");
        }
        else {
            file.replaceText(parent.getEndTagStart(), parent.getEndTagStart(), newTag);
        }
        return proxy(file, type, childPath(index), null);
    }

    private static int insertionIndex(String parentName, XmlTag[] subTags, String tagName) {
        for (int i = subTags.length - 1; i >= 0; i--) {
            if (subTags[i].getName().equals(tagName)) return i + 1;
        }
        List<String> order = CHILD_ORDER.get(parentName);
        if (order != null && order.contains(tagName)) {
            for (int i = 0; i < subTags.length; i++) {
                if (order.indexOf(subTags[i].getName()) > order.indexOf(tagName)) return i;
            }
        }
        return subTags.length;
    }

    /** A line break and the indent of the line at offset, when only blanks precede it there; else "". */
    private static String lineBreakAndIndent(String text, int offset) {
        String indent = text.substring(text.lastIndexOf('\n', offset - 1) + 1, offset);
        return indent.isBlank() ? "\n" + indent : "";
    }
}
