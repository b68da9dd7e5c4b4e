// Stand-in for the IDE's com.intellij.facet.FacetTypeId: the key facets of one type are found by.
package com.intellij.facet;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class FacetTypeId<F extends Facet> {
    private final String debugName;

    public FacetTypeId(@NotNull String debugName) {
        this.debugName = debugName;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
