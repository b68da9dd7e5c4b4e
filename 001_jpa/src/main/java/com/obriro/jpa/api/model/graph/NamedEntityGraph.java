/*
 * A named graph that also lists the subgraphs it owns.
 */
package com.obriro.jpa.api.model.graph;

import java.util.List;

public interface NamedEntityGraph extends NamedGraph {
  List<NamedSubgraph> getSubgraphs();
}
