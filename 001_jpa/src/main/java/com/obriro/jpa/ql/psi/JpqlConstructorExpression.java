/*
 * Constructor expression: a possibly empty argument list plus an optional type reference, which
 * JpqlElementFactory.createReference extracts.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlConstructorExpression extends JpqlExpression {

  @NotNull
  List<JpqlConstructorItem> getConstructorItemList();

  @Nullable
  JpqlReferenceExpression getReferenceExpression();

}
