/*
 * Represents a whole update statement built from a mandatory update clause and optional set and
 * where clauses. JPQL visitors are sent to visitUpdateStatement, and each getter searches the
 * direct children for the first node of its type.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlSetClause;
import com.obriro.jpa.ql.psi.JpqlUpdateClause;
import com.obriro.jpa.ql.psi.JpqlUpdateStatement;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.JpqlWhereClause;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlUpdateStatementImpl extends JpqlCompositeElementImpl implements JpqlUpdateStatement {
  public JpqlUpdateStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull JpqlVisitor visitor) {
    if (visitor == null) {
      reportNull(0);
    }
    visitor.visitUpdateStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      reportNull(1);
    }
    // Only JPQL visitors receive the typed callback; all others are delegated to the superclass.
    if (visitor instanceof JpqlVisitor) {
      accept((JpqlVisitor)visitor);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  @Nullable
  public JpqlSetClause getSetClause() {
    // Null when no set clause is present, so callers must handle a statement without assignments.
    return findChildByClass(JpqlSetClause.class);
  }

  @Override
  @NotNull
  public JpqlUpdateClause getUpdateClause() {
    // The update clause is required: a null lookup result goes to reportNull(2) and throws
    // IllegalStateException rather than being returned.
    JpqlUpdateClause temp = findNotNullChildByClass(JpqlUpdateClause.class);
    if (temp == null) {
      reportNull(2);
    }
    return temp;
  }

  @Override
  @Nullable
  public JpqlWhereClause getWhereClause() {
    // Null for a statement without a where clause.
    return findChildByClass(JpqlWhereClause.class);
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
        args = new Object[] {"com/obriro/jpa/ql/psi/impl/JpqlUpdateStatementImpl", "getUpdateClause"};
        break;
      default:
        args = new Object[] {"visitor", "com/obriro/jpa/ql/psi/impl/JpqlUpdateStatementImpl", "accept"};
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
