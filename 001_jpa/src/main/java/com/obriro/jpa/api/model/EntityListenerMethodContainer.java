package com.obriro.jpa.api.model;

import com.obriro.jpa.model.attribute.EntityListenerMethod;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.semantic.SemKey;

import java.util.List;

/**
 * A class whose lifecycle callback methods JPA calls: an entity, embeddable or mapped superclass,
 * or an entity listener.
 */
public interface EntityListenerMethodContainer extends JamElement {
  SemKey<EntityListenerMethodContainer> ENTITY_LISTENER_METHOD_CONTAINER_JAM_KEY =
      JamService.JAM_ELEMENT_KEY.subKey("EntityListenerMethodContainer");

  List<EntityListenerMethod> getMethods();

  /**
   * True for entity-like classes, whose callbacks take no argument; false for listeners.
   */
  boolean isEntity();
}
