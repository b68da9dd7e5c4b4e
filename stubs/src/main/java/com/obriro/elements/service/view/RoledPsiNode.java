/*
 * Stand-in for the vendor elements plug-in's RoledPsiNode: a tree node showing a marked element.
 */
package com.obriro.elements.service.view;

import com.obriro.elements.psi.RoledPsiElement;

public interface RoledPsiNode {
  RoledPsiElement getRoled();
}
