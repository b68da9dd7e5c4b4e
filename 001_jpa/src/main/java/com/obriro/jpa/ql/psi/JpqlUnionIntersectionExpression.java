/*
 * Models a union or intersection node whose query expression may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlUnionIntersectionExpression extends JpqlExpression {

    @Nullable
    JpqlQueryExpression getQueryExpression();

}
