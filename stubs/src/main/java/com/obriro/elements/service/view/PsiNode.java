/*
 * Stand-in for the vendor elements plug-in's PsiNode: a tree node showing a plain PSI element.
 */
package com.obriro.elements.service.view;

import com.intellij.psi.PsiElement;

public interface PsiNode {
  PsiElement getPsi();
}
