/*
 * Entity reference node with an optional alias declaration and an optional name reference.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlEntityReference extends JpqlCompositeElement {

  @Nullable
  JpqlAliasDeclaration getAliasDeclaration();

  @Nullable
  JpqlReferenceExpression getReferenceExpression();

}
