/*
 * Marker expression type for conditional expressions, with no members of its own.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlConditionalExpression extends JpqlExpression {
}
