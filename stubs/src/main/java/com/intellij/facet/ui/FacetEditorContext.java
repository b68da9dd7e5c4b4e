// Stand-in for the IDE's com.intellij.facet.ui.FacetEditorContext: what a facet editor works in.
package com.intellij.facet.ui;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public interface FacetEditorContext {
    @NotNull
    Project getProject();
}
