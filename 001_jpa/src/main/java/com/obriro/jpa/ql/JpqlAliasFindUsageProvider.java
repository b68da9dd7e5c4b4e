/*
 * Enables Find Usages for JPQL alias declarations. Only that element type is accepted. Such
 * elements are labelled "Alias" and named by the text of their identification variable, while any
 * other element gets empty type and name strings.
 */
package com.obriro.jpa.ql;

import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlAliasFindUsageProvider implements FindUsagesProvider {

  @Override
  public boolean canFindUsagesFor(@NotNull PsiElement psiElement) {
    return psiElement instanceof JpqlAliasDeclaration;
  }

  @Nullable
  @Override
  public @NonNls String getHelpId(@NotNull PsiElement psiElement) {
    // No help topic is offered, so the platform shows no help link.
    return null;
  }

  @Override
  public @Nls @NotNull String getType(@NotNull PsiElement element) {
    if (element instanceof JpqlAliasDeclaration) {
      return "Alias";
    }
    return "";
  }

  @Override
  public @Nls @NotNull String getDescriptiveName(@NotNull PsiElement element) {
    // The descriptive name is the same short node text, with full names never requested.
    return getNodeText(element, false);
  }

  @Override
  public @Nls @NotNull String getNodeText(@NotNull PsiElement element, boolean useFullName) {
    if (element instanceof JpqlAliasDeclaration) {
      JpqlAliasDeclaration aliasDeclaration = (JpqlAliasDeclaration) element;
      // For an alias such as "e" in "FROM Employee e", this yields "e".
      return aliasDeclaration.getIdentificationVariable().getText();
    }
    return "";
  }

}
