/*
 * A container that exposes a list of named entity graphs.
 */
package com.obriro.jpa.api.model.graph;

import com.intellij.jam.JamElement;

import java.util.List;

public interface NamedEntityGraphs extends JamElement {
  List<NamedEntityGraph> getEntityGraphs();
}
