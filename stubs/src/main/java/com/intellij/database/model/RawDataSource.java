// Stand-in for the IDE database tools' com.intellij.database.model.RawDataSource: a data source
// that can be connected to.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface RawDataSource extends DasDataSource {
    /** The JDBC URL to connect with. */
    @NotNull
    String getUrl();
}
