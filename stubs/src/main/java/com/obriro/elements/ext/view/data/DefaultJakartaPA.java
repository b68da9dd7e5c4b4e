/*
 * Stand-in for the vendor elements plug-in's JPA view for jakarta.persistence (see DefaultJavaxPA).
 */
package com.obriro.elements.ext.view.data;

import com.obriro.elements.ext.view.DefaultJavaxPA;

public class DefaultJakartaPA extends DefaultJavaxPA {
  protected static final String TABLE = "jakarta.persistence.Table";

  public DefaultJakartaPA() {
    super("jakarta.persistence");
  }
}
