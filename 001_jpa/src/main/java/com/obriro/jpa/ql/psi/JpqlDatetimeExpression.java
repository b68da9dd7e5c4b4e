/*
 * Datetime node whose only accessor returns an optional string token child.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface JpqlDatetimeExpression extends JpqlExpression {

  @Nullable
  PsiElement getString();

}
