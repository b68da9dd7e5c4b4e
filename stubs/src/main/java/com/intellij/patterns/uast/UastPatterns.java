// Stand-in for the IDE's com.intellij.patterns.uast.UastPatterns.
package com.intellij.patterns.uast;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UExpression;

public final class UastPatterns {
    private UastPatterns() {
    }

    /**
     * Matches expressions whose PSI is a string literal (an injection host).
     */
    public static UExpressionPattern injectionHostUExpression() {
        return new UExpressionPattern().with(new PatternCondition<>("injectionHost") {
            @Override
            public boolean accepts(@NotNull UExpression expression, ProcessingContext context) {
                return expression.getSourcePsi() instanceof PsiLanguageInjectionHost;
            }
        });
    }
}
