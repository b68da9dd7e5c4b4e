/*
 * Models a literal node, which wraps one expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlLiteral extends JpqlCompositeElement {

    @NotNull
    JpqlExpression getExpression();

}
