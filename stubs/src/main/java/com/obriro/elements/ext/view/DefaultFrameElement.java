/*
 * Stand-in for the vendor elements plug-in's DefaultFrameElement: a view that adds nodes under the
 * category nodes of the tree.
 */
package com.obriro.elements.ext.view;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.view.CategoryNode;
import com.obriro.elements.service.view.DefaultRoledPsiNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.ViewNode;

public abstract class DefaultFrameElement extends ViewNode {
  @Override
  public boolean accept(ElementNode parent) {
    return parent instanceof CategoryNode;
  }

  public static class DefaultFrameElementNode extends DefaultRoledPsiNode {
    protected final RoledPsiElement psi;

    public DefaultFrameElementNode(RoledPsiElement psi) {
      super(psi);
      this.psi = psi;
    }
  }
}
