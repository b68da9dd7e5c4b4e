/*
 * Stand-in for the vendor elements plug-in's StackElement: marks PSI elements of its marking class
 * with its role.
 */
package com.obriro.elements.service.stack;

import com.obriro.elements.psi.RoledPsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

public interface StackElement<T extends PsiElement> {
  String title();

  Icon icon();

  /** The element marked with this role, or null when the element does not get it. */
  RoledPsiElement element(T psi);

  String role();

  Class<T> markingClass();

  boolean checkElement();

  void setCheckElement(boolean check);

  String group();

  void setProject(Project project);
}
