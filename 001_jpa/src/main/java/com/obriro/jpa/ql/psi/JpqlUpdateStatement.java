/*
 * Models an UPDATE statement: the update clause is declared non-null, while the SET and WHERE
 * clauses may each be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlUpdateStatement extends JpqlCompositeElement {

    @Nullable
    JpqlSetClause getSetClause();

    @NotNull
    JpqlUpdateClause getUpdateClause();

    @Nullable
    JpqlWhereClause getWhereClause();

}
