/*
 * Models one SET assignment: the target reference is declared non-null, while the new value may be
 * null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JpqlUpdateItem extends JpqlCompositeElement {

    @Nullable
    JpqlNewValue getNewValue();

    @NotNull
    JpqlReferenceExpression getReferenceExpression();
}
