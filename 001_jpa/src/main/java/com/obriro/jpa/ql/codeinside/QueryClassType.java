/*
 * Provides a query type for a Java class, named by its qualified name and carrying a runtime Class
 * loaded by that name. When the name is missing or loading fails, a warning is logged and
 * String.class is used instead.
 */
package com.obriro.jpa.ql.codeinside;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.NotNull;

public class QueryClassType extends QueryType {

  private static final Logger LOG = Logger.getInstance(QueryClassType.class);

  private final PsiClass psiClass;

  public QueryClassType(PsiClass psiClass) {
    // A null qualified name gives a null type name, and name-based equality then makes all such
    // types equal.
    super(psiClass.getQualifiedName(), getClazz(psiClass));
    this.psiClass = psiClass;
  }

  @NotNull
  private static Class<?> getClazz(PsiClass psiClass) {
    String qualifiedName = psiClass.getQualifiedName();
    if (qualifiedName == null) {
      LOG.warn("Can't find qualified name for class " + psiClass.getName());
      return String.class;
    }
    try {
      // Only classes visible to this class's own loader are found.
      return Class.forName(qualifiedName);
    }
    catch (ClassNotFoundException e) {
      LOG.warn("Can't find class for " + qualifiedName, e);
      return String.class;
    }
  }

  public PsiClass getPsiClass() {
    return psiClass;
  }
}
