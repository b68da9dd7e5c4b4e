/*
 * Models an EXISTS node in the query tree, exposing its subquery child, which is declared never
 * null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlExistsExpression extends JpqlExpression {

    @NotNull
    JpqlSubqueryExpression getSubqueryExpression();

}
