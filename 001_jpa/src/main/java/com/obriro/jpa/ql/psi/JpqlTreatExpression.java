/*
 * Models a TREAT node, with a reference expression and a target subtype that are both declared
 * non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlTreatExpression extends JpqlExpression {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

    @NotNull
    JpqlSubtype getSubtype();

}
