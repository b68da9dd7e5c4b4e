/*
 * Marker type for datetime function nodes; it declares no accessors.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlDatetimeFunctionExpression extends JpqlExpression {

}
