// Fuller copy of the core's com.intellij.lang.MetaLanguage (a language standing for a set of others, as
// UAST for Java), with the constructor the core's stripped copy lacks.
package com.intellij.lang;

import com.intellij.openapi.extensions.ExtensionPointName;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class MetaLanguage extends Language {
    public static final ExtensionPointName<MetaLanguage> EP_NAME = new ExtensionPointName<>("com.intellij.metaLanguage");

    protected MetaLanguage(@NotNull String id) {
        super(id);
    }

    public abstract boolean matchesLanguage(@NotNull Language language);

    @NotNull
    public Collection<Language> getMatchingLanguages() {
        List<Language> languages = new ArrayList<>();
        for (Language language : Language.getRegisteredLanguages()) {
            if (matchesLanguage(language)) languages.add(language);
        }
        return languages;
    }

    public static void clearAllMatchingMetaLanguagesCache() {
        for (Language language : Language.getRegisteredLanguages()) LanguageUtil.clearMatchingMetaLanguagesCache(language);
    }
}
