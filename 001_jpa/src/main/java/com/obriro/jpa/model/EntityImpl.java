/*
 * Models a class that carries the JPA entity annotation as a JAM element. META builds an instance
 * from a PSI reference under the ENTITY_ARCHETYPE archetype and registers it with JAM_KEY, a
 * sub-key of the common entity key.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.Entity;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.semantic.SemKey;

public class EntityImpl extends AbstractEntity implements Entity {
  /**
   * Derived from COMMON_ENTITY_JAM_KEY, so this element sits in the same key family as the other
   * common-entity kinds.
   */
  public static final SemKey<EntityImpl> JAM_KEY = COMMON_ENTITY_JAM_KEY.subKey("JpaEntity");
  public static final JamClassMeta<EntityImpl> META = new JamClassMeta<>(ENTITY_ARCHETYPE, EntityImpl::new, JAM_KEY);

  public EntityImpl(PsiElementRef<?> psiElementRef) {
    super(psiElementRef, JpaAnnotationConstants.ENTITY);
  }

  /**
   * The string meta reads the annotation's name attribute; the supplier is only the fallback value
   * used when that attribute is absent.
   */
  @Override
  public JamStringAttributeElement<String> getName() {
    // Without a name attribute on the annotation, the simple class name is used.
    return JamStringAttributeMeta.Single.NAME_STRING_VALUE_META.getJam(getAnnotationRef(), () -> getPsiElement().getName());
  }
}
