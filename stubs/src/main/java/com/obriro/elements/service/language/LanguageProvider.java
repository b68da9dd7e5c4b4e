/*
 * Stand-in for the vendor elements plug-in's LanguageProvider (extension, see ElementsHost).
 */
package com.obriro.elements.service.language;

import java.util.Set;

public interface LanguageProvider {
  Set<AbstractLanguageFacade> getLanguages();
}
