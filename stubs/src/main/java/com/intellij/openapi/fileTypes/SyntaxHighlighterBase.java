// Stand-in for the IDE's com.intellij.openapi.fileTypes.SyntaxHighlighterBase.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * Wraps one colour key, or none for null, as the array getTokenHighlights returns.
 */
public abstract class SyntaxHighlighterBase implements SyntaxHighlighter {
    protected static TextAttributesKey[] pack(TextAttributesKey key) {
        return key == null ? TextAttributesKey.EMPTY_ARRAY : new TextAttributesKey[]{key};
    }
}
