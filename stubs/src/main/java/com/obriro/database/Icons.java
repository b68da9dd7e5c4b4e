/*
 * Stand-in for the vendor database plug-in's com.obriro.database.Icons: named blank 16x16 icons.
 */
package com.obriro.database;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class Icons {
  private Icons() {
  }

  public static final class Elements {
    public static final Icon SCHEMA = icon("schema");
    public static final Icon TABLE = icon("table");
    public static final Icon COLUMN = icon("column");
  }

  private static Icon icon(String name) {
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
