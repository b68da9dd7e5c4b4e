/*
 * Marks JPQL statements: mark returns the element itself when it is a JpqlStatement, and null for
 * anything else.
 */
package com.obriro.jpa.elements.language;

import com.obriro.elements.service.language.ElementFilter;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.intellij.psi.PsiElement;

public class JpqlElementFilter implements ElementFilter {

    @Override
    public PsiElement mark(PsiElement element) {
        if (element instanceof JpqlStatement) {
            return element;
        }
        return null;
    }
}
