package com.obriro.jpa.api.model.attribute;

/**
 * A relation attribute mapped with @OneToOne.
 */
public interface OneToOne extends RelationAttribute {
}
