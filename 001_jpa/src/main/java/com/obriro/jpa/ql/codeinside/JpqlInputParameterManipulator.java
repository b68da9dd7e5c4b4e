/*
 * Lets rename and similar edits change a JPQL input parameter's name by swapping its
 * identification variable for a newly built identifier.
 */
package com.obriro.jpa.ql.codeinside;

import com.obriro.jpa.ql.psi.JpqlElementFactory;
import com.obriro.jpa.ql.psi.JpqlIdentificationVariable;
import com.obriro.jpa.ql.psi.JpqlInputParameter;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlInputParameterManipulator extends AbstractElementManipulator<JpqlInputParameter> {

  @Override
  public @Nullable JpqlInputParameter handleContentChange(@NotNull JpqlInputParameter element,
                                                          @NotNull TextRange range,
                                                          String newContent) throws IncorrectOperationException {
    JpqlIdentificationVariable variable = element.getIdentificationVariable();
    // Without an identification variable nothing changes and the element is returned as is.
    if (variable != null) {
      // The range is ignored and the whole variable is replaced. requireNonNull throws
      // NullPointerException if the factory returns no identifier for newContent.
      variable.replace(Objects.requireNonNull(JpqlElementFactory.createIdentifier(newContent, element.getProject())));
    }
    // The same element is returned, with its variable changed in place.
    return element;
  }
}
