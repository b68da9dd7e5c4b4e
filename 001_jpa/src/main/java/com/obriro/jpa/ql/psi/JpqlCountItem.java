/*
 * Argument of a count call, holding one expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlCountItem extends JpqlCompositeElement {

  @NotNull
  JpqlExpression getExpression();

}
