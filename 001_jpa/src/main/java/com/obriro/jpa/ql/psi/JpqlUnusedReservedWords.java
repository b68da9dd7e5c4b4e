/*
 * Marker node for reserved-word elements; it declares no members of its own.
 */
package com.obriro.jpa.ql.psi;

public interface JpqlUnusedReservedWords extends JpqlCompositeElement {

}
