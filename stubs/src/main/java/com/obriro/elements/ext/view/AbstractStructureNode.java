/*
 * Stand-in for the vendor elements plug-in's AbstractStructureNode: a view that adds nodes under the
 * nodes of the roles it accepts.
 */
package com.obriro.elements.ext.view;

import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.RoledPsiNode;
import com.obriro.elements.service.view.ViewNode;

public abstract class AbstractStructureNode extends ViewNode {
  protected abstract boolean accept(String role);

  @Override
  public boolean accept(ElementNode parent) {
    return parent instanceof RoledPsiNode node && accept(node.getRoled().role());
  }
}
