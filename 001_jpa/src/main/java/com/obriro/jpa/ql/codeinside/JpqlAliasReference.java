/*
 * Links a JPQL reference expression to the alias declaration it names. Resolution walks up the
 * tree from the expression to its enclosing statement, feeding declarations to an alias-matching
 * processor. Results are cached per reference through ResolveCache.
 */
package com.obriro.jpa.ql.codeinside;

import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlAliasReference extends PsiReferenceBase<JpqlReferenceExpression> {

  public JpqlAliasReference(@NotNull JpqlReferenceExpression element) {
    // The range spans only the identification variable's text, starting at its offset within its
    // parent.
    super(element,
          TextRange.from(element.getIdentificationVariable().getStartOffsetInParent(),
                         element.getIdentificationVariable().getTextLength()));
  }

  @Nullable
  @Override
  public PsiElement resolve() {
    // The lambda runs only when no cached result exists; the two false flags turn off recursion
    // prevention and incomplete-code mode.
    return ResolveCache.getInstance(myElement.getProject())
        .resolveWithCaching(this,
                            (reference, incompleteCode) -> resolveInner(),
                            false,
                            false);
  }

  private PsiElement resolveInner() {
    JpqlAliasDeclarationProcess process = new JpqlAliasDeclarationProcess(myElement
                                                                               .getIdentificationVariable()
                                                                               .getText());
    // If there is no enclosing statement this is null, and the walk then continues to the top of
    // the tree.
    JpqlStatement statement = PsiTreeUtil.getParentOfType(myElement, JpqlStatement.class);
    // Each scope from the expression upward offers its declarations to the processor until it
    // stops or the statement is passed; the result is null when nothing matched.
    PsiTreeUtil.treeWalkUp(process, myElement, statement, ResolveState.initial());
    return process.getAlias();
  }

}
