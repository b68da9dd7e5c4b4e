// Stand-in for the IDE database tools' com.intellij.database.psi.DbElement: the PSI view of a
// database model object, usable as a reference target and lookup object.
package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DbElement extends PsiNamedElement, DasObject {
    @Override
    @NotNull
    String getName();

    /** The enclosing element; the data source is at the top (its parent is null). */
    @Override
    @Nullable
    DbElement getParent();

    /** What kind of element this is, for messages: "data source", "schema", "table" or "column". */
    @NotNull
    String getTypeName();
}
