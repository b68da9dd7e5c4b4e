/*
 * Maps the tokens produced by JpqlLexerAdapter to editor colors. Keywords, identifiers, bad
 * characters, strings, numbers, commas and dots each get a key that falls back to the matching
 * default language color, and any other token gets none. ATTRIBUTE is not returned here;
 * JpqlAnnotator applies it to the Y in X.Y paths on top of the identifier color.
 */
package com.obriro.jpa.ql.highlight;

import com.obriro.jpa.ql.lexer.JpqlLexerAdapter;
import com.obriro.jpa.ql.parser.JpqlTokenSets;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class JpqlSyntaxHighlighter extends SyntaxHighlighterBase {

    /**
     * Each key is created under its string name, which color settings use to look it up, so the
     * names must stay stable and distinct.
     */
    public static final TextAttributesKey KEYWORD = TextAttributesKey.createTextAttributesKey("QL_KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
    public static final TextAttributesKey IDENTIFIER = TextAttributesKey.createTextAttributesKey("QL_IDENTIFIER", DefaultLanguageHighlighterColors.IDENTIFIER);
    public static final TextAttributesKey BAD_CHARACTER = TextAttributesKey.createTextAttributesKey("QL_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);
    public static final TextAttributesKey STRING = TextAttributesKey.createTextAttributesKey("QL_STRING", DefaultLanguageHighlighterColors.STRING);
    public static final TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey("QL_NUMBER", DefaultLanguageHighlighterColors.NUMBER);
    public static final TextAttributesKey COMMA = TextAttributesKey.createTextAttributesKey("QL_COMMA", DefaultLanguageHighlighterColors.COMMA);
    public static final TextAttributesKey DOT = TextAttributesKey.createTextAttributesKey("QL_DOT", DefaultLanguageHighlighterColors.DOT);

    public static final TextAttributesKey ATTRIBUTE = TextAttributesKey.createTextAttributesKey("QL_ATTRIBUTE", DefaultLanguageHighlighterColors.INSTANCE_FIELD);

    @Override
    public @NotNull Lexer getHighlightingLexer() {
        return new JpqlLexerAdapter();
    }

    @Override
    public TextAttributesKey @NotNull [] getTokenHighlights(IElementType tokenType) {
        // The keyword set is tested first, so a token in JpqlTokenSets.KEYWORDS gets the keyword
        // color before any later check is reached.
        if (JpqlTokenSets.KEYWORDS.contains(tokenType)) {
            return pack(KEYWORD);
        }
        if (JpqlTypes.IDENTIFIER.equals(tokenType)) {
            return pack(IDENTIFIER);
        }
        if (TokenType.BAD_CHARACTER.equals(tokenType)) {
            return pack(BAD_CHARACTER);
        }
        if (JpqlTypes.STRING.equals(tokenType)) {
            return pack(STRING);
        }
        if (JpqlTypes.NUMBER.equals(tokenType)) {
            return pack(NUMBER);
        }
        if (JpqlTypes.COMMA.equals(tokenType)) {
            return pack(COMMA);
        }
        if (JpqlTypes.DOT.equals(tokenType)) {
            return pack(DOT);
        }
        // Tokens not matched above get no color of their own and show in the editor's default text
        // style.
        return TextAttributesKey.EMPTY_ARRAY;
    }
}
