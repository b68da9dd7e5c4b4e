// Stand-in for the IDE's com.intellij.uast.UastMetaLanguage: the language "UAST" that extensions register
// for, matching the languages UAST covers (here Java).
package com.intellij.uast;

import com.intellij.lang.Language;
import com.intellij.lang.MetaLanguage;
import com.intellij.lang.java.JavaLanguage;
import org.jetbrains.annotations.NotNull;

public final class UastMetaLanguage extends MetaLanguage {
    private UastMetaLanguage() {
        super("UAST");
    }

    @Override
    public boolean matchesLanguage(@NotNull Language language) {
        return language.isKindOf(JavaLanguage.INSTANCE);
    }
}
