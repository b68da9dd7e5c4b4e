/*
 * Models a node with several operands, returned as an expression list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlMultipleExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

}
