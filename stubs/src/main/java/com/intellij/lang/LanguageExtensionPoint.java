// Stand-in for the IDE's com.intellij.lang.LanguageExtensionPoint: the bean of extension points keyed
// by language (<lang.parserDefinition language="JPQL" implementationClass="..."/>), read by LanguageExtension.
package com.intellij.lang;

import com.intellij.openapi.extensions.CustomLoadingExtensionPointBean;
import com.intellij.util.KeyedLazyInstance;
import com.intellij.util.xmlb.annotations.Attribute;
import org.jetbrains.annotations.NotNull;

public class LanguageExtensionPoint<T> extends CustomLoadingExtensionPointBean<T> implements KeyedLazyInstance<T> {
    @Attribute("language")
    public String language;

    @Attribute("implementationClass")
    public String implementationClass;

    @Override
    public @NotNull String getKey() {
        return language;
    }

    @Override
    protected String getImplementationClassName() {
        return implementationClass;
    }
}
