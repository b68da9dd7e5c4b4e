package com.obriro.jpa.api.model.attribute;

/**
 * A relation attribute mapped with @ManyToOne.
 */
public interface ManyToOne extends RelationAttribute {
}
