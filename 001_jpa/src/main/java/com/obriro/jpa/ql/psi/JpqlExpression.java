/*
 * Marker parent for expression nodes; it adds no members beyond the inherited type accessor.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlExpression extends JpqlExpressionTypeHolder {

}
