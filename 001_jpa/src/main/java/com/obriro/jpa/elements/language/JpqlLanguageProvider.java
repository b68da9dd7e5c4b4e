/*
 * Contributes JpqlLanguageFacade as the only language, in a new immutable set on each call.
 */
package com.obriro.jpa.elements.language;

import com.obriro.elements.service.language.AbstractLanguageFacade;
import com.obriro.elements.service.language.LanguageProvider;

import java.util.Set;

public class JpqlLanguageProvider implements LanguageProvider {

  @Override
  public Set<AbstractLanguageFacade> getLanguages() {
      return Set.of(new JpqlLanguageFacade());
  }
}
