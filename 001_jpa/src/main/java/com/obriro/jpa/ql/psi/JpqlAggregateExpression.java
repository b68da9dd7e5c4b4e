/*
 * PSI view of an aggregate call, exposing an optional aggregate-function item and an optional
 * count item.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlAggregateExpression extends JpqlExpression {

  @Nullable
  JpqlAggregateFunctionItem getAggregateFunctionItem();

  @Nullable
  JpqlCountItem getCountItem();

}
