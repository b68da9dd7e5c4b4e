package com.obriro.jpa.api.model;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.semantic.SemKey;

import java.util.List;

/**
 * An entity, embeddable or mapped superclass. Its key hangs under the listener method container
 * key, so lookups by that key find these classes too.
 */
public interface CommonEntity extends EntityListenerMethodContainer, CommonModelElement {
  SemKey<CommonEntity> COMMON_ENTITY_JAM_KEY = ENTITY_LISTENER_METHOD_CONTAINER_JAM_KEY.subKey("CommonEntity");

  PsiClass getPsiElement();

  List<Attribute> getAttributes();

  TableBehavior getTable();
}
