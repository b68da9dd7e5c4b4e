/*
 * Models a numeric function node that may hold an inner expression and an identification variable;
 * both are nullable, so check each.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlNumericFunctionExpression extends JpqlExpression {

    @Nullable
    JpqlExpression getExpression();

    @Nullable
    JpqlIdentificationVariable getIdentificationVariable();

}
