/*
 * External predicates called from the grammar: isDialect enables a branch based on the language of
 * the file being parsed, which it reads from the builder's containing-file user data, and
 * getIdentifier consumes a single IDENTIFIER token.
 */
package com.obriro.jpa.ql.parser;

import com.obriro.jpa.ql.HqlLanguage;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.resolve.FileContextUtil;

public class JpqlParserUtil extends GeneratedParserUtilBase {

    public static boolean isDialect(PsiBuilder psiBuilder, int level, int dialect) {
        Language language = getLanguage(psiBuilder);
        // Only dialect 1 is defined, matching HQL or any language derived from it; any other
        // number returns false.
        if (dialect == 1) {
            return language.isKindOf(HqlLanguage.INSTANCE);
        }
        return false;
    }

    private static Language getLanguage(PsiBuilder builder) {
        PsiFile file = builder.getUserData(FileContextUtil.CONTAINING_FILE_KEY);
        assert file != null;
        return file.getLanguage();
    }

    public static boolean getIdentifier(PsiBuilder psiBuilder, int level) {
        return consumeToken(psiBuilder, JpqlTypes.IDENTIFIER);
    }
}
