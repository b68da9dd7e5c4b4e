package com.obriro.jpa.api.model.attribute;

/**
 * A relation attribute mapped with @OneToMany.
 */
public interface OneToMany extends RelationAttribute {
}
