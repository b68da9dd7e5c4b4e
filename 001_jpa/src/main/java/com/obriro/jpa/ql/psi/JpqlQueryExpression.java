/*
 * Models a whole query with its clauses: only the FROM clause is declared non-null, while the
 * SELECT, WHERE, GROUP BY, HAVING and ORDER BY getters may return null, so check each before use.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlQueryExpression extends JpqlExpression {

    @NotNull
    JpqlFromClause getFromClause();

    @Nullable
    JpqlGroupByClause getGroupByClause();

    @Nullable
    JpqlHavingClause getHavingClause();

    @Nullable
    JpqlOrderByClause getOrderByClause();

    @Nullable
    JpqlSelectClause getSelectClause();

    @Nullable
    JpqlWhereClause getWhereClause();

}
