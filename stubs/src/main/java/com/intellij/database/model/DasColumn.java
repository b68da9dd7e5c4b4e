// Stand-in for the IDE database tools' com.intellij.database.model.DasColumn: a column of a table.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface DasColumn extends DasObject {
    @NotNull
    DasType getDasType();
}
