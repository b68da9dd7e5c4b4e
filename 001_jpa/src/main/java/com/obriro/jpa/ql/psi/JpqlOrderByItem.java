/*
 * Models one ORDER BY item: the sort expression is declared non-null, while the nulls-ordering
 * part may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlOrderByItem extends JpqlCompositeElement {

    @NotNull
    JpqlExpression getExpression();

    @Nullable
    JpqlNullsPrecedence getNullsPrecedence();

}
