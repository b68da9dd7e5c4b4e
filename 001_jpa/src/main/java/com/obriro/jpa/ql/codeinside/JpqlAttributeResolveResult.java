/*
 * Wraps a model attribute as a resolve result whose target is the attribute's PSI member and whose
 * validity follows the attribute's.
 */
package com.obriro.jpa.ql.codeinside;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.Nullable;

public record JpqlAttributeResolveResult(Attribute attribute) implements ResolveResult {

  @Override
  public @Nullable PsiElement getElement() {
    return attribute.getPsiMember();
  }

  @Override
  public boolean isValidResult() {
    return attribute.isValid();
  }
}
