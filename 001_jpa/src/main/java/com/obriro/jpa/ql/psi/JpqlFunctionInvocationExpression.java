/*
 * Models a function call node whose argument expressions come back as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlFunctionInvocationExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

}
