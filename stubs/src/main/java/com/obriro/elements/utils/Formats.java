/*
 * Stand-in for the vendor elements plug-in's Formats: node titles as HTML.
 */
package com.obriro.elements.utils;

import com.intellij.openapi.util.text.StringUtil;

public final class Formats {
  private Formats() {
  }

  public static String html(String body) {
    return "<html>" + body + "</html>";
  }

  /** The text with its HTML special characters escaped. */
  public static String plain(String text) {
    return StringUtil.escapeXmlEntities(text);
  }
}
