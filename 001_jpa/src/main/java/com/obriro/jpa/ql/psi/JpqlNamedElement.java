/*
 * Joins the tree element contract with the platform's PsiNamedElement, so these nodes can expose
 * and change a name.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiNamedElement;

public interface JpqlNamedElement extends JpqlCompositeElement, PsiNamedElement {

}
