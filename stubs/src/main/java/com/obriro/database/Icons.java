/*
 * Stand-in for the vendor database plug-in's com.obriro.database.Icons: named blank 16x16 icons.
 */
package com.obriro.database;

import javax.swing.Icon;

public final class Icons {
  private Icons() {
  }

  public static final class Elements {
    public static final Icon SCHEMA = com.obriro.elements.utils.Icons.icon("schema");
    public static final Icon TABLE = com.obriro.elements.utils.Icons.icon("table");
    public static final Icon COLUMN = com.obriro.elements.utils.Icons.icon("column");
  }
}
