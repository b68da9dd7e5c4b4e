// Stand-in for the IDE's com.intellij.facet.FacetManager: the facets of one module. The host keeps
// their states between runs: getAllFacets() to save, addFacet(type, name, null) and the
// configuration's loadState to restore.
package com.intellij.facet;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacetManager {
    private static final Key<FacetManager> KEY = Key.create("FacetManager");

    private final Module module;
    private final List<Facet<?>> facets = new CopyOnWriteArrayList<>();

    private FacetManager(Module module) {
        this.module = module;
    }

    public static FacetManager getInstance(@NotNull Module module) {
        synchronized (module) {
            FacetManager manager = module.getUserData(KEY);
            if (manager == null) {
                manager = new FacetManager(module);
                module.putUserData(KEY, manager);
            }
            return manager;
        }
    }

    public Facet @NotNull [] getAllFacets() {
        return facets.toArray(new Facet[0]);
    }

    /** The first facet of that type; null if the module has none. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <F extends Facet<?>> F getFacetByType(@NotNull FacetTypeId<F> typeId) {
        for (Facet<?> facet : facets) {
            if (facet.getTypeId() == typeId) return (F) facet;
        }
        return null;
    }

    /** Creates a facet of that type with its default configuration and adds it to the module. */
    @NotNull
    public <F extends Facet<?>, C extends FacetConfiguration> F addFacet(@NotNull FacetType<F, C> type, @NotNull String name, @Nullable Facet underlying) {
        F facet = type.createFacet(module, name, type.createDefaultConfiguration(), underlying);
        facets.add(facet);
        return facet;
    }

    /** Called after a facet's configuration changed; nothing listens here. */
    public void facetConfigurationChanged(@NotNull Facet<?> facet) {
    }
}
