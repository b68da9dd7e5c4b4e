/*
 * Single constructor argument, wrapping one expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlConstructorItem extends JpqlCompositeElement {

  @NotNull
  JpqlExpression getExpression();

}
