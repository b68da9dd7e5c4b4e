/*
 * DELETE statement: the delete clause is declared non-null, while the WHERE clause may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlDeleteStatement extends JpqlCompositeElement {

  @NotNull
  JpqlDeleteClause getDeleteClause();

  @Nullable
  JpqlWhereClause getWhereClause();

}
