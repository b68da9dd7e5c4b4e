/*
 * Models a when branch that owns a list of expression children. It exposes that list through
 * getExpressionList and routes JPQL visitors to visitWhenClause.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.JpqlWhenClause;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlWhenClauseImpl extends JpqlCompositeElementImpl implements JpqlWhenClause {
  public JpqlWhenClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitWhenClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // The cast happens only after the instanceof test; other visitors use the inherited accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @NotNull
  public List<JpqlExpression> getExpressionList() {
    // Collects every direct JpqlExpression child in order; the null check keeps the @NotNull list
    // contract by throwing through reportNull(2).
    List<JpqlExpression> temp = PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    if (temp == null) {
      reportNull(2);
    }
    return temp;
  }

  /**
   * Each switch lists default first with a break, while case 2 falls through to the end, so every
   * switch sets exactly one value per path.
   */
  private static void reportNull(int index) {
    String format;
    switch (index) {
      default: {
        format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        break;
      }
      case 2: {
        format = "@NotNull method %s.%s must not return null";
      }
    }
    // The array length follows the format: the return message has two placeholders and the
    // parameter message has three. Only the default path fills args[2].
    Object[] args = new Object[index == 2 ? 2 : 3];
    switch (index) {
      default: {
        args[0] = "visitor";
        break;
      }
      case 2: {
        args[0] = "com/obriro/jpa/ql/psi/impl/JpqlWhenClauseImpl";
      }
    }
    switch (index) {
      default: {
        args[1] = "com/obriro/jpa/ql/psi/impl/JpqlWhenClauseImpl";
        break;
      }
      case 2: {
        args[1] = "getExpressionList";
      }
    }
    // For index 2 nothing is written, so the two-element array stays within bounds.
    switch (index) {
      default: {
        args[2] = "accept";
        break;
      }
      case 2:
    }
    String message = String.format(format, args);
    // Indexes 0 and 1 throw IllegalArgumentException here; index 2 falls through to the
    // IllegalStateException below.
    switch (index) {
      default: {
        throw new IllegalArgumentException(message);
      }
      case 2:
    }
    throw new IllegalStateException(message);
  }
}
