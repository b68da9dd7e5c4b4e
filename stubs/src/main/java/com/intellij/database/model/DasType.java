// Stand-in for the IDE database tools' com.intellij.database.model.DasType: a column's SQL type.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface DasType {
    /** The type as SQL writes it, e.g. "INTEGER" or "CHARACTER VARYING(255)". */
    @NotNull
    String getSpecification();
}
