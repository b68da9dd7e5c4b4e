/*
 * Models a LIKE test: the operand is declared non-null, while the pattern and the escape may be
 * null; all child expressions are also available as one list.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlLikeExpression extends JpqlExpression {

    @NotNull
    List<JpqlExpression> getExpressionList();

    @NotNull
    JpqlExpression getOperand();

    @Nullable
    JpqlExpression getPattern();

    @Nullable
    JpqlExpression getEscape();

}
