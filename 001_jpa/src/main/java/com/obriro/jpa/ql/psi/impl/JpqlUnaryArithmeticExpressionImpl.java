/*
 * Wraps a single operand expression as a parse-tree node and plugs it into JPQL visitor dispatch.
 * Either accept overload rejects a null visitor through reportNull, and getExpression returns the
 * operand as a non-null child.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlUnaryArithmeticExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlUnaryArithmeticExpressionImpl extends JpqlExpressionImpl implements JpqlUnaryArithmeticExpression {
  public JpqlUnaryArithmeticExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull JpqlVisitor visitor) {
    // A null visitor ends here, because reportNull always throws, so the dispatch below never sees
    // null.
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUnaryArithmeticExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // Only a JPQL visitor reaches the typed callback; any other visitor is handed to the inherited
    // accept.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @NotNull
  public JpqlExpression getExpression() {
    // The null check keeps the @NotNull return contract: a missing operand becomes reportNull(2),
    // an IllegalStateException, never a null return.
    JpqlExpression temp = findNotNullChildByClass(JpqlExpression.class);
    if (temp == null) {
      reportNull(2);
    }
    return temp;
  }

  @SuppressWarnings("ALL")
  private static void reportNull(int index) {
    String message;
    switch (index) {
      case 2:
        message = "@NotNull method %s.%s must not return null";
        break;
      default:
        message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        break;
    }
    Object[] args;
    switch (index) {
      case 2:
        args = new Object[] {"com/obriro/jpa/ql/psi/impl/JpqlUnaryArithmeticExpressionImpl", "getExpression"};
        break;
      default:
        args = new Object[] {"visitor", "com/obriro/jpa/ql/psi/impl/JpqlUnaryArithmeticExpressionImpl", "accept"};
        break;
    }
    String message1 = String.format(message, args);
    switch (index) {
      case 2:
        throw new IllegalStateException(message1);
      default:
        throw new IllegalArgumentException(message1);
    }
  }

}
