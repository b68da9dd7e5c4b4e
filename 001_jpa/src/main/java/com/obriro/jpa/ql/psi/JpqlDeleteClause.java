/*
 * DELETE clause node whose target entity reference may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlDeleteClause extends JpqlCompositeElement {

  @Nullable
  JpqlEntityReference getEntityReference();

}
