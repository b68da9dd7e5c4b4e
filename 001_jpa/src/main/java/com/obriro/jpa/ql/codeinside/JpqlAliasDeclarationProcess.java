/*
 * Acts as a scope processor during a tree walk, looking for the alias declaration whose
 * identification variable text equals the given name. Each element offered is checked in turn. The
 * first match is kept, and the walk is stopped by returning false.
 */
package com.obriro.jpa.ql.codeinside;

import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

class JpqlAliasDeclarationProcess implements PsiScopeProcessor {

  private final String aliasName;
  /**
   * Stays null when no offered declaration matches.
   */
  private JpqlAliasDeclaration result;

  public JpqlAliasDeclarationProcess(String aliasName) {
    this.aliasName = aliasName;
  }

  @Override
  public boolean execute(@NotNull PsiElement element, @NotNull ResolveState state) {
    if (element instanceof JpqlAliasDeclaration) {
      JpqlAliasDeclaration declaration = (JpqlAliasDeclaration) element;
      String declaredName = declaration.getIdentificationVariable().getText();
      if (aliasName.equals(declaredName)) {
        result = declaration;
        return false;
      }
    }

    // Returning true lets the walk go on to further elements and scopes.
    return true;
  }

  public JpqlAliasDeclaration getAlias() {
    return result;
  }
}
