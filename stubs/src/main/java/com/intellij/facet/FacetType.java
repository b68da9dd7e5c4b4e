// Stand-in for the IDE's com.intellij.facet.FacetType: a kind of facet. The types are the
// extensions of com.intellij.facetType (an interface extension point the host fills from
// plugin.xml's <facetType implementation="..."/>).
package com.intellij.facet;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

public abstract class FacetType<F extends Facet, C extends FacetConfiguration> {
    public static final ExtensionPointName<FacetType> EP_NAME = new ExtensionPointName<>("com.intellij.facetType");

    private final FacetTypeId<F> id;
    private final String stringId;
    private final String presentableName;

    public FacetType(@NotNull FacetTypeId<F> id, @NotNull String stringId, @NotNull String presentableName) {
        this.id = id;
        this.stringId = stringId;
        this.presentableName = presentableName;
    }

    /** The registered instance of that class; null if it is not registered. */
    public static <T extends FacetType> T findInstance(Class<T> aClass) {
        return aClass.cast(EP_NAME.findFirstSafe(aClass::isInstance));
    }

    @NotNull
    public final FacetTypeId<F> getId() {
        return id;
    }

    @NotNull
    public final String getStringId() {
        return stringId;
    }

    @NotNull
    public String getDefaultFacetName() {
        return presentableName;
    }

    public abstract C createDefaultConfiguration();

    public abstract F createFacet(@NotNull Module module, String name, @NotNull C configuration, @Nullable Facet underlyingFacet);

    public abstract boolean isSuitableModuleType(ModuleType moduleType);

    @Nullable
    public Icon getIcon() {
        return null;
    }
}
