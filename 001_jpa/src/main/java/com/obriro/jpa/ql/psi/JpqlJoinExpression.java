/*
 * Models a JOIN node: the alias declaration, entity reference and join condition may each be null,
 * while the child expressions always come back as a non-null list.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlJoinExpression extends JpqlExpression {

    @Nullable
    JpqlAliasDeclaration getAliasDeclaration();

    @Nullable
    JpqlEntityReference getEntityReference();

    @NotNull
    List<JpqlExpression> getExpressionList();

    @Nullable
    JpqlJoinCondition getJoinCondition();

}
