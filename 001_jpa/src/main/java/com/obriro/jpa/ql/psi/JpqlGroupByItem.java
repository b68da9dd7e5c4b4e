/*
 * Models one GROUP BY item, which wraps a single reference expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlGroupByItem extends JpqlCompositeElement {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

}
