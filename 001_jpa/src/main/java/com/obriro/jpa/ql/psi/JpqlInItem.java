/*
 * Models one IN list item, which may hold an input parameter or a literal; both getters are
 * nullable.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlInItem extends JpqlCompositeElement {

    @Nullable
    JpqlInputParameter getInputParameter();

    @Nullable
    JpqlLiteral getLiteral();

}
