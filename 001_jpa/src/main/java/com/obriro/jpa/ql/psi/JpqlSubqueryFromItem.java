/*
 * Models one subquery FROM item, which may hold an alias declaration, a derived collection member
 * declaration, an entity reference or an expression; all four getters are nullable.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlSubqueryFromItem extends JpqlCompositeElement {

    @Nullable
    JpqlAliasDeclaration getAliasDeclaration();

    @Nullable
    JpqlDerivedCollectionMemberDeclaration getDerivedCollectionMemberDeclaration();

    @Nullable
    JpqlEntityReference getEntityReference();

    @Nullable
    JpqlExpression getExpression();

}
