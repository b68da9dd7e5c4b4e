package com.obriro.jpa.api.model;

/**
 * An embeddable class or a mapped superclass.
 */
public interface Embeddable extends CommonEntity {
}
