// Stand-in for the IDE's com.intellij.facet.Facet: a facet of a module, holding its configuration
// (no facet here has an underlying one).
package com.intellij.facet;

import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Facet<C extends FacetConfiguration> {
    private final FacetType type;
    private final Module module;
    private final String name;
    private final C configuration;

    /**
     * The underlying facet argument is dropped, unlike the IDE's Facet, which keeps it and returns
     * it from getUnderlyingFacet.
     */
    public Facet(@NotNull FacetType facetType, @NotNull Module module, @NotNull String name, @NotNull C configuration, @Nullable Facet underlyingFacet) {
        this.type = facetType;
        this.module = module;
        this.name = name;
        this.configuration = configuration;
    }

    @NotNull
    public FacetType getType() {
        return type;
    }

    @NotNull
    public FacetTypeId getTypeId() {
        return type.getId();
    }

    @NotNull
    public Module getModule() {
        return module;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public C getConfiguration() {
        return configuration;
    }
}
