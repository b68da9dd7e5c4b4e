/*
 * Models a select statement whose child expressions come back as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlSelectStatement extends JpqlCompositeElement {

    @NotNull
    List<JpqlExpression> getExpressionList();

}
