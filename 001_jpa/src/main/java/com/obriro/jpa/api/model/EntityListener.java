package com.obriro.jpa.api.model;

/**
 * A class named in an entity's listener list.
 */
public interface EntityListener extends EntityListenerMethodContainer {
}
