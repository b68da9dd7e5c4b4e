/*
 * Stand-in for the vendor elements plug-in's report: every element the stack elements marked.
 */
package com.obriro.elements.service;

import com.obriro.elements.psi.RoledPsiElement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ElementsReport {
  private final List<RoledPsiElement> elements = new ArrayList<>();

  void add(RoledPsiElement element) {
    elements.add(element);
  }

  /** The roles in the order they were first marked. */
  public Set<String> roles() {
    Set<String> roles = new LinkedHashSet<>();
    elements.forEach(e -> roles.add(e.role()));
    return roles;
  }

  public Collection<RoledPsiElement> getByRole(String role) {
    return elements.stream().filter(e -> e.role().equals(role)).toList();
  }

  /** The marks of the element; null when it has none. */
  @Nullable
  public Set<RoledPsiElement> getByElement(PsiElement element) {
    Set<RoledPsiElement> marks = new LinkedHashSet<>();
    elements.stream().filter(e -> e.psi().equals(element)).forEach(marks::add);
    return marks.isEmpty() ? null : marks;
  }

  /** The first element of the role with that anchor. */
  @Nullable
  public RoledPsiElement getByAnchor(PsiElement anchor, String role) {
    return elements.stream().filter(e -> e.role().equals(role) && e.anchor().equals(anchor)).findFirst().orElse(null);
  }
}
