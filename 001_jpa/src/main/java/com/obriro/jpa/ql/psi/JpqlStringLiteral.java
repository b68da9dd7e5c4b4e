/*
 * Models a string literal, exposing its raw string token, which is declared non-null.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface JpqlStringLiteral extends JpqlExpression {

    @NotNull
    PsiElement getString();

}
