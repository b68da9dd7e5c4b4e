package com.obriro.jpa.api.model.attribute;

/**
 * A relation attribute mapped with @ManyToMany.
 */
public interface ManyToMany extends RelationAttribute {
}
