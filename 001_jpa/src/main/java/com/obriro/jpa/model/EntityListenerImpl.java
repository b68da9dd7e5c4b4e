/*
 * Represents a class holding entity listener callback methods as a JAM element in the same
 * method-container key family as entities. Its meta is built with no archetype, and isEntity
 * returns false so code sharing the container base can tell listeners from entities.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.model.EntityListener;
import com.intellij.jam.JamElement;
import com.intellij.jam.reflect.JamClassAttributeMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.semantic.SemKey;

public class EntityListenerImpl extends AbstractEntityListenerMethodContainer implements EntityListener, JamElement {

  /**
   * The shared meta for an attribute whose value is a collection of class literals.
   */
  public static final JamClassAttributeMeta.Collection ENTITY_LISTENERS_CLASSES = JamClassAttributeMeta.Collection.CLASS_COLLECTION_VALUE_META;

  public static final SemKey<EntityListenerImpl> JAM_KEY = ENTITY_LISTENER_METHOD_CONTAINER_JAM_KEY
      .subKey("JpaEntityListener");
  public static final JamClassMeta<EntityListenerImpl> META = new JamClassMeta<>(null, EntityListenerImpl::new, JAM_KEY);

  public EntityListenerImpl(PsiElementRef<?> psiElementRef) {
    super(psiElementRef);
  }

  @Override
  public boolean isEntity() {
    return false;
  }
}
