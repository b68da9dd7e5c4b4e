/*
 * Models a named reference: the identifier child is declared non-null, and resolution comes from
 * the resolver contract it extends.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;

public interface JpqlReferenceExpression extends JpqlExpression, JpqlReferenceExpressionResolver {

    @NotNull
    JpqlIdentificationVariable getIdentificationVariable();

}
