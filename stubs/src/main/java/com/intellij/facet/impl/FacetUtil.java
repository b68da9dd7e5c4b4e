// Stand-in for the IDE's com.intellij.facet.impl.FacetUtil: adds a facet to a module.
package com.intellij.facet.impl;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Computable;

public final class FacetUtil {
    private FacetUtil() {
    }

    /** Adds a facet of that type, with its default configuration and name, in a write action. */
    public static <F extends Facet> F addFacet(Module module, FacetType<F, ?> type) {
        return ApplicationManager.getApplication().runWriteAction((Computable<F>) () -> add(FacetManager.getInstance(module), type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <F extends Facet> F add(FacetManager manager, FacetType<F, ?> type) {
        return (F) manager.addFacet((FacetType) type, type.getDefaultFacetName(), null);
    }
}
