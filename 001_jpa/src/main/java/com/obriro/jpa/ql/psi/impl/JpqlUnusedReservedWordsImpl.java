/*
 * Provides a leaf-like composite node with no child accessors; its only behaviour is visitor
 * dispatch, which sends JPQL visitors to visitUnusedReservedWords.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlUnusedReservedWords;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlUnusedReservedWordsImpl extends JpqlCompositeElementImpl implements JpqlUnusedReservedWords {
  public JpqlUnusedReservedWordsImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUnusedReservedWords(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // The cast is safe only inside this instanceof branch; other visitors use the superclass
    // accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  /**
   * The index is not used, so calls with 0 or 1 throw the identical IllegalArgumentException
   * naming the 'visitor' parameter.
   */
  private static void reportNull(int index) {
    throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "visitor", "com/obriro/jpa/ql/psi/impl/JpqlUnusedReservedWordsImpl", "accept"));
  }
}
