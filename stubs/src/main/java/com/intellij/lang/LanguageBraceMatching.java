// Stand-in for the IDE's com.intellij.lang.LanguageBraceMatching: the per-language brace matchers,
// read by Grammar-Kit's parser runtime (GeneratedParserUtilBase.ErrorState) when a parse starts.
package com.intellij.lang;

public class LanguageBraceMatching extends LanguageExtension<PairedBraceMatcher> {
    public static final LanguageBraceMatching INSTANCE = new LanguageBraceMatching();

    private LanguageBraceMatching() {
        super("com.intellij.lang.braceMatcher");
    }
}
