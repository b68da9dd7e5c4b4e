/*
 * Models a unary arithmetic node that wraps one operand declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlUnaryArithmeticExpression extends JpqlExpression {

    @NotNull
    JpqlExpression getExpression();

}
