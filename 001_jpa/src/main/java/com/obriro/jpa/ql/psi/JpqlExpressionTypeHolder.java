/*
 * Lets a tree element report a QueryType, so callers can ask expression nodes for their type.
 */
package com.obriro.jpa.ql.psi;

import com.obriro.jpa.ql.codeinside.QueryType;

public interface JpqlExpressionTypeHolder extends JpqlCompositeElement{

    public QueryType getType();

}
