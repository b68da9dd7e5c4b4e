/*
 * Defines JPQL as a root injectable language with ID "JPQL", shown as "JPA QL" and tied to the
 * JPQL file type. HQL builds on it as its base.
 */
package com.obriro.jpa.ql;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlLanguage extends Language implements InjectableLanguage {

  public static final JpqlLanguage INSTANCE = new JpqlLanguage();

  /**
   * Callers use INSTANCE rather than creating further languages with the same ID.
   */
  protected JpqlLanguage() {
    super("JPQL");
  }

  @Override
  public @NotNull @NlsSafe String getDisplayName() {
    return "JPA QL";
  }

  @Nullable
  @Override
  public LanguageFileType getAssociatedFileType() {
    return QlFileType.getJPQL_FILE_TYPE();
  }
}
