/*
 * Stand-in for the vendor elements plug-in's Icons: named blank 16x16 icons; icon(name) also serves
 * the database plug-in's stand-in Icons and the platform's AllIcons.
 */
package com.obriro.elements.utils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class Icons {
  public static final Icon FILE = icon("file");
  public static final Icon WEB_CALL = icon("webCall");
  public static final Icon DB_SQL_QUERY = icon("sqlQuery");
  public static final Icon ANNOTATION = icon("annotation");

  private Icons() {
  }

  /** A blank icon whose toString is the name. */
  public static Icon icon(String name) {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }

      @Override
      public String toString() {
        return name;
      }
    };
  }
}
