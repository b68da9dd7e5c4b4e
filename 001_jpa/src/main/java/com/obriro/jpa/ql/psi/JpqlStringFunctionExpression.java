/*
 * Models a string function node whose arguments come back as an expression list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlStringFunctionExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

}
