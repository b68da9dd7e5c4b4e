/*
 * Models the value assigned in an update item, wrapping one expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlNewValue extends JpqlCompositeElement {

    @NotNull
    JpqlExpression getExpression();

}
