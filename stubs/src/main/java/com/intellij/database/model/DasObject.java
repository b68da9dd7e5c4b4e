// Stand-in for the IDE database tools' com.intellij.database.model.DasObject: an object of a
// database model (data source, schema, table, column) with a name and a parent.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DasObject {
    @NotNull
    String getName();

    /** The enclosing object; null for a data source. */
    @Nullable
    DasObject getDasParent();
}
