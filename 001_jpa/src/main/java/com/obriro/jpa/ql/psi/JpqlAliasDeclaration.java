/*
 * Named PSI node binding an expression to an alias; both parts are declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlAliasDeclaration extends JpqlNamedElement {

  @NotNull
  JpqlExpression getExpression();

  @NotNull
  JpqlIdentificationVariable getIdentificationVariable();

}
