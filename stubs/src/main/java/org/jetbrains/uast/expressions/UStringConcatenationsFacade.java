// Stand-in for UAST's org.jetbrains.uast.expressions.UStringConcatenationsFacade: the string a
// literal or a concatenation of literals gives.
package org.jetbrains.uast.expressions;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiParenthesizedExpression;
import com.intellij.psi.PsiPolyadicExpression;
import com.intellij.psi.util.PartiallyKnownString;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UExpression;

/**
 * Climbs from a Java expression through enclosing concatenations and parentheses to the outermost
 * one, then flattens it depth-first into parts: each valued literal as its text (so 1 gives "1"),
 * anything else as null.
 */
public final class UStringConcatenationsFacade {
    private final PsiExpression myTop;

    private UStringConcatenationsFacade(PsiExpression top) {
        myTop = top;
    }

    /**
     * Built over the outermost concatenation the expression is part of; null when it is neither a
     * string literal nor in a concatenation.
     */
    @Nullable
    public static UStringConcatenationsFacade createFromTopConcatenation(@Nullable UExpression expression) {
        PsiElement psi = expression == null ? null : expression.getSourcePsi();
        if (!(psi instanceof PsiExpression top)) return null;
        while (top.getParent() instanceof PsiPolyadicExpression || top.getParent() instanceof PsiParenthesizedExpression) {
            top = (PsiExpression) top.getParent();
        }
        if (top instanceof PsiPolyadicExpression || (top instanceof PsiLiteralExpression literal && literal.getValue() instanceof String)) {
            return new UStringConcatenationsFacade(top);
        }
        return null;
    }

    /**
     * Literal parts are known, any other part is not.
     */
    @NotNull
    public PartiallyKnownString asPartiallyKnownString() {
        List<String> parts = new ArrayList<>();
        collect(myTop, parts);
        return new PartiallyKnownString(parts);
    }

    private static void collect(PsiExpression expression, List<String> parts) {
        if (expression instanceof PsiParenthesizedExpression parenthesized && parenthesized.getExpression() != null) {
            collect(parenthesized.getExpression(), parts);
        }
        else if (expression instanceof PsiPolyadicExpression polyadic) {
            for (PsiExpression operand : polyadic.getOperands()) collect(operand, parts);
        }
        else {
            parts.add(expression instanceof PsiLiteralExpression literal && literal.getValue() != null ? String.valueOf(literal.getValue()) : null);
        }
    }
}
