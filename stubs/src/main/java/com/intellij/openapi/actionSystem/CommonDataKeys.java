/*
 * Stand-in for the IDE's com.intellij.openapi.actionSystem.CommonDataKeys.
 */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class CommonDataKeys {
  public static final DataKey<Project> PROJECT = DataKey.create("project");
  public static final DataKey<Caret> CARET = DataKey.create("caret");
  public static final DataKey<PsiFile> PSI_FILE = DataKey.create("psi.File");
}
