/*
 * Read-only model of one named attribute node: its value, subgraph and key-subgraph strings, plus
 * a POM target and a navigation element.
 */
package com.obriro.jpa.api.model.graph;

import com.intellij.jam.JamElement;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;

public interface NamedAttributeNode extends JamElement {
  String getValue();

  String getSubgraph();

  String getKeySubgraph();

  PomTarget getPomTarget();

  PsiElement getNavigationElement();
}
