/*
 * Represents the JPA facet on a module and creates one EntityContainerImpl for that module in the
 * constructor, keeping it for the facet's lifetime. The two setters write into the configuration's
 * persisted state and then notify the module's FacetManager that the configuration changed.
 */
package com.obriro.jpa.facet;

import com.obriro.jpa.api.model.EntityContainer;
import com.obriro.jpa.model.EntityContainerImpl;
import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;

public class JpaFacet extends Facet<JpaFacetConfiguration> {
    private final EntityContainer entityContainer;
    /**
     * Shared type id, passed to the FacetType constructor in JpaFacetType along with the string id
     * "jpa".
     */
    public static final FacetTypeId<JpaFacet> ID = new FacetTypeId<>("jpa");

    public JpaFacet(@NotNull FacetType facetType, @NotNull com.intellij.openapi.module.Module module, @NotNull @NlsSafe String name, @NotNull JpaFacetConfiguration configuration, Facet underlyingFacet) {
        super(facetType, module, name, configuration, underlyingFacet);
        this.entityContainer = new EntityContainerImpl(module);
    }

    public EntityContainer getEntityContainer() {
        return entityContainer;

    }

    public void setDataSourceId(String dataSourceId) {
        // The state is changed first and the manager is notified afterwards, so listeners already
        // see the new value.
        getConfiguration().getState().dataSourceId = dataSourceId;
        FacetManager manager = FacetManager.getInstance(this.getModule());
        manager.facetConfigurationChanged(this);
    }

    public void setSchema(String schema) {
        getConfiguration().getState().schema = schema;
        FacetManager manager = FacetManager.getInstance(this.getModule());
        manager.facetConfigurationChanged(this);
    }
}
