/*
 * Defines the JPA facet type with id JpaFacet.ID, string id "jpa" and display name "JPA", and
 * offers it only for Java modules. The platform calls createDefaultConfiguration for a new facet
 * and createFacet to build a JpaFacet from that configuration. getInstance looks up the registered
 * instance of this class.
 */
package com.obriro.jpa.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.util.NlsSafe;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpaFacetType extends FacetType<JpaFacet, JpaFacetConfiguration> {

    public static JpaFacetType getInstance() {
        return findInstance(JpaFacetType.class);
    }

    public JpaFacetType() {
        super(JpaFacet.ID, "jpa", "JPA");
    }

    @Override
    public JpaFacetConfiguration createDefaultConfiguration() {
        return new JpaFacetConfiguration();
    }

    @Override
    public JpaFacet createFacet(@NotNull com.intellij.openapi.module.Module module, @NlsSafe String name, @NotNull JpaFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
        return new JpaFacet(this, module, name, configuration, underlyingFacet);
    }

    @Override
    public boolean isSuitableModuleType(ModuleType moduleType) {
        // Any module type other than a Java module returns false, so the facet is not offered
        // there.
        return moduleType instanceof JavaModuleType;
    }

    @Nullable
    @Override
    public Icon getIcon() {
        return AllIcons.Javaee.PersistenceEntity;
    }
}
