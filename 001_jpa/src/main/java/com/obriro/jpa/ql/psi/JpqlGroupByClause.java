/*
 * Models a GROUP BY clause, exposing its grouping items as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlGroupByClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlGroupByItem> getGroupByItemList();

}
