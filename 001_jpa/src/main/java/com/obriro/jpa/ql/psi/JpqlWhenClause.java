/*
 * Node type whose accessor returns its child expressions as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlWhenClause extends JpqlCompositeElement {

    @NotNull
    public List<JpqlExpression> getExpressionList();

}
