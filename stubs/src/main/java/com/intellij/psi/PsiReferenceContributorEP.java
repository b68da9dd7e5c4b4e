// Stand-in for the IDE's com.intellij.psi.PsiReferenceContributorEP: the bean of
// <psi.referenceContributor language="JAVA" implementation="..."/>, read by the core's reference registry.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.extensions.CustomLoadingExtensionPointBean;
import com.intellij.util.KeyedLazyInstance;
import com.intellij.util.xmlb.annotations.Attribute;
import org.jetbrains.annotations.NotNull;

/**
 * Keyed by language, which defaults to Language.ANY's ID when the attribute is omitted.
 */
public class PsiReferenceContributorEP extends CustomLoadingExtensionPointBean<PsiReferenceContributor> implements KeyedLazyInstance<PsiReferenceContributor> {
    @Attribute("language")
    public String language = Language.ANY.getID();

    @Attribute("implementation")
    public String implementation;

    @Override
    public @NotNull String getKey() {
        return language;
    }

    @Override
    protected String getImplementationClassName() {
        return implementation;
    }
}
