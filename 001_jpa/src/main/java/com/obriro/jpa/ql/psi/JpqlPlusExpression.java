/*
 * Models an additive node whose operands come back as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlPlusExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

}
