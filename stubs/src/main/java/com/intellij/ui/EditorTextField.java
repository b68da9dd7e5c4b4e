/*
 * Stand-in for the IDE's com.intellij.ui.EditorTextField: a one-line text field showing a document's
 * text, without editor or highlighting. Typing is not written back to the document (its one caller
 * shows it disabled).
 */
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.Nullable;

public class EditorTextField extends JPanel {
  private final JTextField myField = new JTextField();

  public EditorTextField(@Nullable Document document, @Nullable Project project, @Nullable FileType fileType, boolean isViewer) {
    super(new BorderLayout());
    myField.setText(document != null ? document.getText() : "");
    myField.setEditable(!isViewer);
    add(myField, BorderLayout.CENTER);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myField.setEnabled(enabled);
  }
}
