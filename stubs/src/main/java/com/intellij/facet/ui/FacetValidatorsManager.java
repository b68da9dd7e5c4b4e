// Stand-in for the IDE's com.intellij.facet.ui.FacetValidatorsManager: checks a facet editor's
// input (no validator is used here).
package com.intellij.facet.ui;

public interface FacetValidatorsManager {
}
