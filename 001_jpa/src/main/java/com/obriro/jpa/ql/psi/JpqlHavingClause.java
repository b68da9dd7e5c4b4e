/*
 * Models a HAVING clause whose condition may be null, so callers must check it first.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlHavingClause extends JpqlCompositeElement {

    @Nullable
    JpqlExpression getExpression();

}
