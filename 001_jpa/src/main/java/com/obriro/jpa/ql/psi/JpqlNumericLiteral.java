/*
 * Models a numeric literal, exposing its raw number token, which is declared non-null.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface JpqlNumericLiteral extends JpqlExpression {

    @NotNull
    PsiElement getNumber();

}
