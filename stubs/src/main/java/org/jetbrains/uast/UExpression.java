// Stand-in for UAST's org.jetbrains.uast.UExpression (a thin facade over Java PSI): an expression, or an annotation attribute value.
package org.jetbrains.uast;

import org.jetbrains.annotations.Nullable;

public interface UExpression extends UElement {
    /**
     * The compile-time constant value, or null.
     */
    @Nullable
    Object evaluate();
}
