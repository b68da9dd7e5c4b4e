/*
 * Models an ORDER BY clause, exposing its items as a list declared non-null.
 */
package com.obriro.jpa.ql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JpqlOrderByClause extends JpqlCompositeElement {

    @NotNull
    List<JpqlOrderByItem> getOrderByItemList();

}
