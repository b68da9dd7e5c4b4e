/*
 * Models a simple select clause whose single selected expression may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlSimpleSelectClause extends JpqlCompositeElement {

    @Nullable
    JpqlExpression getExpression();

}
