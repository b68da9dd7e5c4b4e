/*
 * Stand-in for the vendor elements plug-in's ElementFilter (type of a language's filter).
 */
package com.obriro.elements.service.language;

import com.intellij.psi.PsiElement;

public interface ElementFilter {
  PsiElement mark(PsiElement element);
}
