/*
 * Models a key or value accessor node, which wraps one reference expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlKeyValueExpression extends JpqlExpression {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

}
