// This is a generated file. Not intended for manual editing.
package com.obriro.jpa.ql.psi;

import java.util.List;
import org.jetbrains.annotations.*;
import com.intellij.psi.PsiElement;

public interface JpqlSubqueryExpression extends JpqlExpression {

  @Nullable
  JpqlGroupByClause getGroupByClause();

  @Nullable
  JpqlHavingClause getHavingClause();

  @NotNull
  JpqlSimpleSelectClause getSimpleSelectClause();

  @Nullable
  JpqlSubqueryFromClause getSubqueryFromClause();

  @Nullable
  JpqlWhereClause getWhereClause();

}
