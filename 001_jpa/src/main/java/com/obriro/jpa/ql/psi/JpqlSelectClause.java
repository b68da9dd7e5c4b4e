/*
 * Models a SELECT clause, giving alias declarations and selected expressions as two separate
 * lists, each declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlSelectClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlAliasDeclaration> getAliasDeclarationList();

    @NotNull
    List<JpqlExpression> getExpressionList();

}
