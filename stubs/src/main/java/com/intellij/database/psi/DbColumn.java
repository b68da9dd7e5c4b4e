// Stand-in for the IDE database tools' com.intellij.database.psi.DbColumn: a column as PSI.
package com.intellij.database.psi;

import com.intellij.database.model.DasColumn;
import org.jetbrains.annotations.NotNull;

public interface DbColumn extends DbElement, DasColumn {
    @NotNull
    DbTable getTable();
}
