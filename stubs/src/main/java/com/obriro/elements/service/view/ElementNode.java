/*
 * Stand-in for the vendor elements plug-in's ElementNode: a node of the elements tree. It has no
 * children unless setAllowsChildren(true) is called.
 */
package com.obriro.elements.service.view;

import com.obriro.elements.ui.HandleElement;

import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class ElementNode extends DefaultMutableTreeNode {
  protected ElementNode() {
    super(null, false);
  }

  public abstract String title();

  public Icon icon() {
    return null;
  }

  public String group() {
    return null;
  }

  /** The order of this node's children; null keeps the order they were made in. */
  public Comparator<ElementNode> comparator() {
    return null;
  }

  public HandleElement appendix() {
    return null;
  }

  @Override
  public String toString() {
    return title();
  }
}
