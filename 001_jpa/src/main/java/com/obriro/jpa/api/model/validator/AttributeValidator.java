package com.obriro.jpa.api.model.validator;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.util.AttributeTypeInfo;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

/**
 * One check over an attribute and its type info. A null result means the attribute is valid.
 */
public interface AttributeValidator {
  /**
   * Validate the attribute
   *
   * @return a string description of the error, or null on success
   */
  @Nullable
  @Nls
  String validate(Attribute attribute, AttributeTypeInfo typeInfo);
}
