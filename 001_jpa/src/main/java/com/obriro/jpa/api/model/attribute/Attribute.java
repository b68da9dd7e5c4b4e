package com.obriro.jpa.api.model.attribute;

import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * A persistent attribute of an entity-like class, mapped through a field or a getter.
 */
public interface Attribute extends JamElement, CommonModelElement {
  SemKey<Attribute> ATTRIBUTE_JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey("Attribute");

  PsiMember getPsiMember();

  /**
   * The property name, e.g. "age" for a getter getAge.
   */
  String getName();

  /**
   * Simple name of the mapping annotation, e.g. "Id".
   */
  String getTypeName();

  boolean isIdAttribute();

  AttributeValidator getValidator();

  boolean hasConvertAnnotation();

  /**
   * True when the attribute must be declared as a collection.
   */
  default boolean isCollectionType() {
    return false;
  }

  /**
   * Which kinds of type the attribute may hold; plain attributes hold basic types only.
   */
  default boolean acceptType(TargetType targetType) {
    return targetType == TargetType.BASIC;
  }

  enum TargetType {
    BASIC,
    EMBEDDABLE,
    ENTITY
  }
}
