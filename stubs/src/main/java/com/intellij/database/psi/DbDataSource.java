// Stand-in for the IDE database tools' com.intellij.database.psi.DbDataSource: a project data source
// whose model (schemas, tables, columns) is read from the database.
package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.RawDataSource;
import org.jetbrains.annotations.Nullable;

public interface DbDataSource extends DbElement, RawDataSource {
    /** The schema configured as this data source's default; null when none is configured. */
    @Nullable
    String getDefaultSchema();

    /** The PSI element of an object of this data source's model; null for other objects. */
    @Nullable
    DbElement findElement(@Nullable DasObject object);
}
