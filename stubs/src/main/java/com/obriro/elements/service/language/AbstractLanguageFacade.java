/*
 * Stand-in for the vendor elements plug-in's AbstractLanguageFacade: one language the report covers.
 */
package com.obriro.elements.service.language;

import javax.swing.Icon;

public abstract class AbstractLanguageFacade {
  public abstract FileProcessor fileProcessor();

  public abstract ElementFilter elementFilter();

  public abstract String title();

  public abstract String tip();

  public abstract Icon icon();

  public abstract boolean isAvailableLanguage();
}
