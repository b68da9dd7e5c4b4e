/*
 * Models an UPDATE clause whose entity reference may be null.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlUpdateClause extends JpqlCompositeElement {

    @Nullable
    JpqlEntityReference getEntityReference();

}
