/*
 * A JPQL visitor that walks every element of the subtree it is given.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlRecursiveVisitor extends JpqlVisitor implements PsiRecursiveVisitor {

  @Override
  public void visitElement(@NotNull PsiElement element) {
    // Passing this same visitor down keeps the walk going; overrides must call super to keep
    // descending.
    element.acceptChildren(this);
  }

}
