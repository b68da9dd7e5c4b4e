/*
 * Adapts the _JpqlLexer flex scanner to the IntelliJ Lexer API.
 */
package com.obriro.jpa.ql.lexer;

import com.intellij.lexer.FlexAdapter;

public class JpqlLexerAdapter extends FlexAdapter {
    public JpqlLexerAdapter() {
        super(new _JpqlLexer(null));
    }
}
