// Stand-in for the IDE's com.intellij.facet.ui.FacetEditorTab: one tab of a facet's settings, a
// Configurable the facet settings show.
package com.intellij.facet.ui;

import com.intellij.openapi.options.Configurable;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;

public abstract class FacetEditorTab implements Configurable {
    @Override
    @Nls
    public abstract String getDisplayName();

    @Override
    @Nullable
    public abstract JComponent createComponent();

    @Override
    public abstract boolean isModified();

    /** Writes the edited values into the facet's configuration. */
    @Override
    public abstract void apply();

    /** Shows the configuration's values. */
    @Override
    public void reset() {
    }

    public void disposeUIResources() {
    }
}
