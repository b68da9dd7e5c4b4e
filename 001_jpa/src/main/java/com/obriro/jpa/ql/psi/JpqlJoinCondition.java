/*
 * Models a join condition, which wraps one expression declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlJoinCondition extends JpqlCompositeElement {

    @NotNull
    JpqlExpression getExpression();

}
