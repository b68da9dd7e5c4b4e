// Stand-in for the IDE database tools' com.intellij.database.psi.DbTable: a table as PSI.
package com.intellij.database.psi;

import com.intellij.database.model.DasTable;

public interface DbTable extends DbElement, DasTable {
}
