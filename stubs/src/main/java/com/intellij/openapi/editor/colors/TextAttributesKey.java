// Fuller copy of the IDE's com.intellij.openapi.editor.colors.TextAttributesKey (the jar's copy lacks
// createTextAttributesKey(String, TextAttributesKey) and getExternalName()): a named colour key,
// optionally falling back to another key; keys are interned by name.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Colour keys interned by name in a static registry, so each name yields one shared key. Unlike
 * the IDE's class, keys here never carry default attributes, and the stored fallback has no
 * getter.
 */
public final class TextAttributesKey implements Comparable<TextAttributesKey> {
    public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];
    private static final ConcurrentMap<String, TextAttributesKey> ourRegistry = new ConcurrentHashMap<>();

    private final String myExternalName;
    private final TextAttributes myDefaultAttributes;
    private final TextAttributesKey myFallbackAttributeKey;

    private TextAttributesKey(@NotNull String externalName, @Nullable TextAttributes defaultAttributes,
                              @Nullable TextAttributesKey fallbackAttributeKey) {
        myExternalName = externalName;
        myDefaultAttributes = defaultAttributes;
        myFallbackAttributeKey = fallbackAttributeKey;
    }

    public static @NotNull TextAttributesKey find(@NotNull String externalName) {
        return ourRegistry.computeIfAbsent(externalName, name -> new TextAttributesKey(name, null, null));
    }

    public static @NotNull TextAttributesKey createTextAttributesKey(@NotNull String externalName) {
        return find(externalName);
    }

    public static @NotNull TextAttributesKey createTextAttributesKey(@NotNull String externalName,
                                                                     @Nullable TextAttributesKey fallbackAttributeKey) {
        return ourRegistry.computeIfAbsent(externalName, name -> new TextAttributesKey(name, null, fallbackAttributeKey));
    }

    public @NotNull String getExternalName() {
        return myExternalName;
    }

    @Override
    public String toString() {
        return myExternalName;
    }

    @Override
    public int compareTo(@NotNull TextAttributesKey key) {
        return myExternalName.compareTo(key.myExternalName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextAttributesKey key && myExternalName.equals(key.myExternalName);
    }

    @Override
    public int hashCode() {
        return myExternalName.hashCode();
    }

    public interface TextAttributeKeyDefaultsProvider {
    }
}
