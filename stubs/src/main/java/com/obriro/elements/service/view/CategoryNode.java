/*
 * Stand-in for the vendor elements plug-in's CategoryNode: the tree node of one role of the report.
 */
package com.obriro.elements.service.view;

public class CategoryNode extends ElementNode {
  private final String category;

  public CategoryNode(String category) {
    this.category = category;
    setAllowsChildren(true);
  }

  public String getCategory() {
    return category;
  }

  @Override
  public String title() {
    return category;
  }
}
