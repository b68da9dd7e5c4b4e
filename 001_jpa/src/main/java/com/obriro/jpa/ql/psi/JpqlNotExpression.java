/*
 * Models a NOT node that negates one inner expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlNotExpression extends JpqlExpression {

    @NotNull
    JpqlExpression getExpression();

}
