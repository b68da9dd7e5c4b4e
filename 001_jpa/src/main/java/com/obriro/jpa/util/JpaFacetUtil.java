/*
 * Returns the module's JPA facet, found by its ID, and adds a facet of the JPA facet type to the
 * module first when none exists.
 */
package com.obriro.jpa.util;

import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetType;
import com.intellij.facet.FacetManager;
import com.intellij.facet.impl.FacetUtil;
import com.intellij.openapi.module.Module;

public class JpaFacetUtil {
    public static JpaFacet getOrCreateJpaFacet(Module module) {
        JpaFacet instance = FacetManager.getInstance(module).getFacetByType(JpaFacet.ID);
        if (instance == null) {
            instance = FacetUtil.addFacet(module, JpaFacetType.getInstance());
        }
        return instance;
    }
}
