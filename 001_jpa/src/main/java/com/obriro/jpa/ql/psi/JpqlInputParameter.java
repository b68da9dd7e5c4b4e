/*
 * Models an input parameter that may hold an identification variable or a raw number token; both
 * getters are nullable, so check each.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface JpqlInputParameter extends JpqlExpression {

    @Nullable
    JpqlIdentificationVariable getIdentificationVariable();

    @Nullable
    PsiElement getNumber();

}
