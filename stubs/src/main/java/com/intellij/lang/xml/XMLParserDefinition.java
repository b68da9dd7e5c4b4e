// Stand-in for the IDE's com.intellij.lang.xml.XMLParserDefinition: an XML file's tree is one text
// leaf; its tags and attributes (XmlFileImpl.getDocument) are read from the text by the JDK's StAX
// parser.
package com.intellij.lang.xml;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.EmptyLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

public final class XMLParserDefinition implements ParserDefinition {
    public static final IElementType XML_TEXT = new IElementType("XML_TEXT", XMLLanguage.INSTANCE);
    private static final IFileElementType XML_FILE = new IFileElementType(XMLLanguage.INSTANCE) {
        @Override
        public ASTNode parseContents(@NotNull ASTNode chameleon) {
            return ASTFactory.leaf(XML_TEXT, chameleon.getChars());
        }
    };

    @Override
    public @NotNull Lexer createLexer(Project project) {
        // The IDE lexes XML into tokens; this lexer yields none, since the file's text becomes a
        // single leaf.
        return new EmptyLexer();
    }

    @Override
    public @NotNull PsiParser createParser(Project project) {
        // The IDE returns an XML parser here; this stub throws, and only parseContents above
        // builds the file node.
        throw new UnsupportedOperationException("XML files are not parsed into a tree");
    }

    @Override
    public @NotNull IFileElementType getFileNodeType() {
        return XML_FILE;
    }

    @Override
    public @NotNull TokenSet getCommentTokens() {
        return TokenSet.EMPTY;
    }

    @Override
    public @NotNull TokenSet getStringLiteralElements() {
        return TokenSet.EMPTY;
    }

    @Override
    public @NotNull PsiElement createElement(ASTNode node) {
        throw new UnsupportedOperationException(node.getElementType().toString());
    }

    @Override
    public @NotNull PsiFile createFile(@NotNull FileViewProvider viewProvider) {
        return new XmlFileImpl(viewProvider);
    }
}
