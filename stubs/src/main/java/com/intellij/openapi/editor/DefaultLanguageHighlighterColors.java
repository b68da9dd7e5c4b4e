// Stand-in for the IDE's com.intellij.openapi.editor.DefaultLanguageHighlighterColors: the
// platform's default colour keys that language keys fall back to.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * Default colour keys built without fallbacks: INSTANCE_FIELD, unlike the IDE's, does not fall
 * back to IDENTIFIER.
 */
public interface DefaultLanguageHighlighterColors {
    TextAttributesKey IDENTIFIER = TextAttributesKey.createTextAttributesKey("DEFAULT_IDENTIFIER");
    TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey("DEFAULT_NUMBER");
    TextAttributesKey KEYWORD = TextAttributesKey.createTextAttributesKey("DEFAULT_KEYWORD");
    TextAttributesKey STRING = TextAttributesKey.createTextAttributesKey("DEFAULT_STRING");
    TextAttributesKey COMMA = TextAttributesKey.createTextAttributesKey("DEFAULT_COMMA");
    TextAttributesKey DOT = TextAttributesKey.createTextAttributesKey("DEFAULT_DOT");
    TextAttributesKey INSTANCE_FIELD = TextAttributesKey.createTextAttributesKey("DEFAULT_INSTANCE_FIELD");
}
