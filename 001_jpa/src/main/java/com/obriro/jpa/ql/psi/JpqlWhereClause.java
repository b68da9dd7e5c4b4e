/*
 * Node type whose single expression is declared nullable, so callers must handle its absence.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlWhereClause extends JpqlCompositeElement {

    @Nullable
    public JpqlExpression getExpression();

}
