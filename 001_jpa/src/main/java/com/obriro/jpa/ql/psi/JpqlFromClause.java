/*
 * Models a FROM clause, giving alias declarations, entity references and other expressions as
 * three separate lists, each declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlFromClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlAliasDeclaration> getAliasDeclarationList();

    @NotNull
    List<JpqlEntityReference> getEntityReferenceList();

    @NotNull
    List<JpqlExpression> getExpressionList();

}
