/*
 * Stand-in for the vendor elements plug-in's JPA view (javax.persistence): the entities under their
 * category, and under each entity its @Table.
 */
package com.obriro.elements.ext.view;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.view.CategoryNode;
import com.obriro.elements.service.view.DefaultRoledPsiNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.RoledPsiNode;

import java.util.ArrayList;
import java.util.List;

public class DefaultJavaxPA extends AbstractStructureNode {
  /** Roles are the annotations' qualified names. */
  protected static final String TABLE = "javax.persistence.Table";

  private final String api;

  public DefaultJavaxPA() {
    this("javax.persistence");
  }

  protected DefaultJavaxPA(String api) {
    this.api = api;
  }

  @Override
  protected boolean accept(String role) {
    return (api + ".Entity").equals(role);
  }

  @Override
  public boolean accept(ElementNode parent) {
    return parent instanceof CategoryNode category ? accept(category.getCategory()) : super.accept(parent);
  }

  @Override
  public List<ElementNode> createChildren(ElementNode parent) {
    List<ElementNode> children = new ArrayList<>();
    if (parent instanceof CategoryNode) {
      for (RoledPsiElement entity : report.getByRole(api + ".Entity")) {
        ElementNode node = new DefaultRoledPsiNode(entity);
        node.setAllowsChildren(true);
        children.add(node);
      }
    }
    else {
      RoledPsiElement table = report.getByAnchor(((RoledPsiNode)parent).getRoled().anchor(), api + ".Table");
      if (table != null) children.add(new DefaultRoledPsiNode(table));
    }
    return children;
  }

  @Override
  public String title() {
    return "JPA entities (" + api + ")";
  }
}
