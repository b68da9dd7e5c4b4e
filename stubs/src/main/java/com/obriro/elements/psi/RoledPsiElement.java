/*
 * Stand-in for the vendor elements plug-in's RoledPsiElement: a PSI element marked by a stack element
 * (its role), anchored at its class (or file), with enrichments other plug-ins attach to it.
 */
package com.obriro.elements.psi;

import com.obriro.elements.service.stack.StackElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class RoledPsiElement {
  private final PsiElement psi;
  private final StackElement<?> stack;
  private final Map<String, Object> enrichments = new ConcurrentHashMap<>();

  public RoledPsiElement(@NotNull PsiElement psi, @NotNull StackElement<?> stack) {
    this.psi = psi;
    this.stack = stack;
  }

  public PsiElement psi() {
    return psi;
  }

  public StackElement<?> stack() {
    return stack;
  }

  public String role() {
    return stack.role();
  }

  /** The class the element is in (itself for a class), else its file: elements of one class share it. */
  public PsiElement anchor() {
    PsiClass psiClass = PsiTreeUtil.getParentOfType(psi, PsiClass.class, false);
    return psiClass != null ? psiClass : psi.getContainingFile();
  }

  public void addEnrichment(@NotNull String key, @NotNull Object value) {
    enrichments.put(key, value);
  }

  public Map<String, Object> enrichments() {
    return Map.copyOf(enrichments);
  }
}
