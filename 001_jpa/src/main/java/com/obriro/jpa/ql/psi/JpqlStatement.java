/*
 * Root statement node, with separate nullable getters for delete, select and update statements;
 * callers must test which one is present.
 */
package com.obriro.jpa.ql.psi;

import org.jetbrains.annotations.Nullable;

public interface JpqlStatement extends JpqlCompositeElement {

    @Nullable
    JpqlDeleteStatement getDeleteStatement();

    @Nullable
    JpqlSelectStatement getSelectStatement();

    @Nullable
    JpqlUpdateStatement getUpdateStatement();

}
