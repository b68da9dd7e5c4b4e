/*
 * Marker node for a join association path; it adds nothing beyond the expression contract.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlJoinAssociationPathExpression extends JpqlExpression {

}
