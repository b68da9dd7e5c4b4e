/*
 * Smallest stand-in for the IDE's com.intellij.openapi.editor.Caret (the host helper writes the real one).
 */
package com.intellij.openapi.editor;

public interface Caret {
  int getOffset();
}
