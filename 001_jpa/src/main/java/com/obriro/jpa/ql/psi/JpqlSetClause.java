/*
 * Models a SET clause, exposing its assignments as a list of update items declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlSetClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlUpdateItem> getUpdateItemList();

}
