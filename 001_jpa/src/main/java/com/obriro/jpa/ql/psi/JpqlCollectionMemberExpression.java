/*
 * Collection-membership node; its operands form one non-null expression list.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlCollectionMemberExpression extends JpqlExpression {

  @NotNull
  List<JpqlExpression> getExpressionList();

}
