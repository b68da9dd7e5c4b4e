/*
 * Models an OBJECT node, which wraps one reference expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlObjectExpression extends JpqlExpression {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

}
