/*
 * The shape shared by named graphs: a name, a list of attribute nodes, and a navigation element
 * and POM target.
 */
package com.obriro.jpa.api.model.graph;

import com.intellij.jam.JamElement;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;

import java.util.List;

public interface NamedGraph extends JamElement {
  String getName();

  List<NamedAttributeNode> getNamedAttributeNodes();

  PsiElement getNavigationElement();

  PomTarget getPomTarget();
}
