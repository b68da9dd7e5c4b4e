/*
 * Models a subquery FROM clause, giving alias declarations, expressions and FROM items as three
 * separate lists, each declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlSubqueryFromClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlAliasDeclaration> getAliasDeclarationList();

    @NotNull
    List<JpqlExpression> getExpressionList();

    @NotNull
    List<JpqlSubqueryFromItem> getSubqueryFromItemList();

}
