/*
 * Common PSI supertype that composite JPQL nodes extend; it adds nothing to PsiElement.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

public interface JpqlCompositeElement extends PsiElement {

}
