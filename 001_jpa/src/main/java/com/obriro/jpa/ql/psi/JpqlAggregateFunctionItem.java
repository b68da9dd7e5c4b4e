/*
 * Aggregate-function part holding one inner expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlAggregateFunctionItem extends JpqlCompositeElement {

  @NotNull
  JpqlExpression getExpression();

}
