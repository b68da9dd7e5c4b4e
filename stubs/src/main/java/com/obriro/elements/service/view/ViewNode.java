/*
 * Stand-in for the vendor elements plug-in's ViewNode: adds children under the tree nodes it accepts,
 * from the report the host gives it.
 */
package com.obriro.elements.service.view;

import com.obriro.elements.service.ElementsReport;

import java.util.List;

public abstract class ViewNode {
  protected ElementsReport report;

  public void setReport(ElementsReport report) {
    this.report = report;
  }

  public abstract boolean accept(ElementNode parent);

  public abstract List<ElementNode> createChildren(ElementNode parent);

  public abstract String title();

  public String tip() {
    return title();
  }

  public String group() {
    return null;
  }

  /** Views that accept the same parent add their children in ascending priority. */
  public int priority() {
    return 0;
  }
}
