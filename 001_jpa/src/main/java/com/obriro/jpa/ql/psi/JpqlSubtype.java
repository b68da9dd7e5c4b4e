/*
 * Names the target type of a TREAT node by wrapping one reference expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlSubtype extends JpqlCompositeElement {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

}
