/*
 * Derived collection member declaration whose path reference may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlDerivedCollectionMemberDeclaration extends JpqlCompositeElement {

  @Nullable
  JpqlReferenceExpression getReferenceExpression();

}
