/*
 * Models an IN test, giving its plain expressions and its IN list items as two separate non-null
 * lists.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlInExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

    @NotNull
    List<JpqlInItem> getInItemList();

}
