// Stand-in for the IDE's com.intellij.facet.FacetConfiguration: a facet's settings, with the tabs
// that edit them.
package com.intellij.facet;

import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;

public interface FacetConfiguration {
    FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager);
}
