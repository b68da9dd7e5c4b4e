/*
 * Marker type for boolean literal nodes; it adds no accessors.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlBooleanLiteral extends JpqlExpression {

}
