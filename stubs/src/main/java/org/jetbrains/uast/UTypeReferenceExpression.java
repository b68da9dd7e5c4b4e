// Stand-in for UAST's org.jetbrains.uast.UTypeReferenceExpression (a thin facade over Java PSI): a written type.
package org.jetbrains.uast;

public interface UTypeReferenceExpression extends UExpression {
}
