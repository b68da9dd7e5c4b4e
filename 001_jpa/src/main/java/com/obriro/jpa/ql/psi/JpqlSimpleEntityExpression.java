/*
 * Models a simple entity expression whose identification variable may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlSimpleEntityExpression extends JpqlExpression {

    @Nullable
    JpqlIdentificationVariable getIdentificationVariable();

}
