/*
 * Stand-in for the IDE's com.intellij.openapi.ide.CopyPasteManager: the system clipboard, or one of its
 * own when there is no display.
 */
package com.intellij.openapi.ide;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

import org.jetbrains.annotations.NotNull;

public final class CopyPasteManager {
  private static final CopyPasteManager ourInstance = new CopyPasteManager();
  private final Clipboard myClipboard =
    GraphicsEnvironment.isHeadless() ? new Clipboard("CopyPasteManager") : Toolkit.getDefaultToolkit().getSystemClipboard();

  @NotNull
  public static CopyPasteManager getInstance() {
    return ourInstance;
  }

  public void setContents(@NotNull Transferable content) {
    myClipboard.setContents(content, null);
  }
}
