/*
 * Registers HQL as an injectable language with ID "HQL" and JPQL as its base language, shown as
 * "Hibernate QL" and linked to the HQL file type.
 */
package com.obriro.jpa.ql;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HqlLanguage extends Language implements InjectableLanguage {

  public static final HqlLanguage INSTANCE = new HqlLanguage();

  public HqlLanguage() {
    // Passing the JPQL instance as base makes HQL a dialect of JPQL, so lookups that fall back to
    // the base language can reach JPQL support.
    super(JpqlLanguage.INSTANCE,
          "HQL");
  }

  @Override
  public @NotNull @NlsSafe String getDisplayName() {
    return "Hibernate QL";
  }

  @Nullable
  @Override
  public LanguageFileType getAssociatedFileType() {
    return QlFileType.getHQL_FILE_TYPE();
  }

}
