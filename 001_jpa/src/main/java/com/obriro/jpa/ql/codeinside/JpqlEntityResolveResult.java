/*
 * Wraps a model entity as a resolve result whose target is its PSI element and whose validity
 * follows the entity's.
 */
package com.obriro.jpa.ql.codeinside;

import com.obriro.jpa.api.model.Entity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.Nullable;

public record JpqlEntityResolveResult(Entity entity) implements ResolveResult {

  @Override
  public @Nullable PsiElement getElement() {
    return entity.getPsiElement();
  }

  @Override
  public boolean isValidResult() {
    return entity.isValid();
  }
}
