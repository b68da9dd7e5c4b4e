// Stand-in for the IDE database tools' com.intellij.database.model.DasDataSource: the root of a
// database model.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface DasDataSource extends DasObject {
    /** The id a data source is stored and found by (here: its name, which is unique per project). */
    @NotNull
    String getUniqueId();
}
