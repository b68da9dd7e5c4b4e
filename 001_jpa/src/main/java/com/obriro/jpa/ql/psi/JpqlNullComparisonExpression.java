/*
 * Models a null comparison node that wraps the tested expression, which is declared non-null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlNullComparisonExpression extends JpqlExpression {

    @NotNull
    JpqlExpression getExpression();

}
