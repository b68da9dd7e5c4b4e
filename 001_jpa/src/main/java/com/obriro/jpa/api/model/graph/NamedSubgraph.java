/*
 * A named graph that also carries the PSI type it applies to.
 */
package com.obriro.jpa.api.model.graph;

import com.intellij.psi.PsiType;

public interface NamedSubgraph extends NamedGraph {
  PsiType getType();
}
