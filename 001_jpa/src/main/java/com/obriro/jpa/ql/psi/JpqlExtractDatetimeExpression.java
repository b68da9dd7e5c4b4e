/*
 * Models a datetime EXTRACT node whose single child, declared non-null, is a reference expression.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlExtractDatetimeExpression extends JpqlExpression {

    @NotNull
    JpqlReferenceExpression getReferenceExpression();

}
