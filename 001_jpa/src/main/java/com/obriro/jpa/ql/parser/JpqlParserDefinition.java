/*
 * Defines how JPQL text becomes a PSI tree: JpqlLexerAdapter tokenizes, JpqlParser builds nodes,
 * JpqlTypes.Factory turns each node into its PSI class, and QlFileImpl becomes the root, tagged
 * with JpqlLanguage. The nested HqlParser keeps all of this and swaps only the root node type and
 * the file language, so both languages share one lexer and one grammar. The two file element types
 * are static constants, so each root type is built once when the class loads.
 */
package com.obriro.jpa.ql.parser;

import com.obriro.jpa.ql.HqlLanguage;
import com.obriro.jpa.ql.JpqlLanguage;
import com.obriro.jpa.ql.lexer.JpqlLexerAdapter;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.obriro.jpa.ql.psi.impl.QlFileImpl;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class JpqlParserDefinition implements ParserDefinition {
    public static final IFileElementType JPQL_FILE_ELEMENT_TYPE = new IFileElementType("JPQL_FILE", JpqlLanguage.INSTANCE);
    public static final IFileElementType HQL_FILE_ELEMENT_TYPE = new IFileElementType("HQL_FILE", HqlLanguage.INSTANCE);

    @Override
    @NotNull
    public Lexer createLexer(Project project) {
        return new JpqlLexerAdapter();
    }

    @Override
    @NotNull
    public PsiParser createParser(Project project) {
        return new JpqlParser();
    }

    @Override
    @NotNull
    public IFileElementType getFileNodeType() {
        return JPQL_FILE_ELEMENT_TYPE;
    }

    @Override
    @NotNull
    public TokenSet getCommentTokens() {
        // No token type is declared as a comment, so the tree builder skips none as one.
        return TokenSet.EMPTY;
    }

    @Override
    @NotNull
    public TokenSet getStringLiteralElements() {
        // Only STRING_LITERAL counts as a string literal here; numeric literals are left out.
        return JpqlTokenSets.STRING_LITERALS;
    }

    @Override
    @NotNull
    public PsiElement createElement(ASTNode node) {
        return JpqlTypes.Factory.createElement(node);
    }

    @Override
    @NotNull
    public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
        // JpqlParserUtil.isDialect reads this language back from the file to decide which dialect
        // branches apply.
        return new QlFileImpl(viewProvider, JpqlLanguage.INSTANCE);
    }

    /**
     * Differs only in root type and file language; the HQL language is what makes isDialect(...,
     * 1) return true while an HQL file is parsed.
     */
    public static class HqlParser extends JpqlParserDefinition {
        @Override
        @NotNull
        public IFileElementType getFileNodeType() {
            return HQL_FILE_ELEMENT_TYPE;
        }

        @Override
        @NotNull
        public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
            return new QlFileImpl(viewProvider, HqlLanguage.INSTANCE);
        }
    }
}
