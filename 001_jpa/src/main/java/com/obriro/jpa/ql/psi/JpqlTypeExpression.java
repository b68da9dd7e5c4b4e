/*
 * Models a TYPE expression node whose single inner expression may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlTypeExpression extends JpqlExpression {

    @Nullable
    JpqlExpression getExpression();

}
