/*
 * Stand-in for the vendor elements plug-in's DefaultRoledPsiNode: shows a marked element by its name
 * (or text).
 */
package com.obriro.elements.service.view;

import com.obriro.elements.psi.RoledPsiElement;
import com.intellij.psi.PsiNamedElement;

public class DefaultRoledPsiNode extends ElementNode implements RoledPsiNode {
  private final RoledPsiElement roled;

  public DefaultRoledPsiNode(RoledPsiElement roled) {
    this.roled = roled;
  }

  @Override
  public RoledPsiElement getRoled() {
    return roled;
  }

  @Override
  public String title() {
    return roled.psi() instanceof PsiNamedElement named && named.getName() != null ? named.getName() : roled.psi().getText();
  }
}
