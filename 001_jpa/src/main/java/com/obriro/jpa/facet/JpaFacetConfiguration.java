/*
 * Holds the facet settings as a JpaFacetProperties object, which the platform saves through
 * getState and restores through loadState.
 */
package com.obriro.jpa.facet;

import com.obriro.jpa.ui.facet.JpaFacetEditorTab;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.openapi.components.PersistentStateComponent;

import org.jetbrains.annotations.NotNull;

public class JpaFacetConfiguration implements FacetConfiguration, PersistentStateComponent<JpaFacetProperties> {

    private JpaFacetProperties state = new JpaFacetProperties();

    @Override
    public FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager) {
        // The editor tab receives the current state object itself rather than a copy; loadState
        // replaces the field, so a tab created before a later loadState keeps the earlier object.
        return new FacetEditorTab[]{
            new JpaFacetEditorTab(editorContext.getProject(), state)
        };
    }

    @NotNull
    @Override
    public JpaFacetProperties getState() {
        return state;
    }

    @Override
    public void loadState(@NotNull JpaFacetProperties state) {
        this.state = state;
    }
}
