// Stand-in for the IDE's com.intellij.facet.ui.FacetEditorTab: one tab of a facet's settings.
package com.intellij.facet.ui;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;

public abstract class FacetEditorTab {
    @Nls
    public abstract String getDisplayName();

    @Nullable
    public abstract JComponent createComponent();

    public abstract boolean isModified();

    /** Writes the edited values into the facet's configuration. */
    public abstract void apply();

    /** Shows the configuration's values. */
    public void reset() {
    }

    public void disposeUIResources() {
    }
}
