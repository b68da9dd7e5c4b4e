// Stand-in for the IDE database tools' com.intellij.database.model.DasTable: a table or view; its
// parent is the namespace.
package com.intellij.database.model;

public interface DasTable extends DasObject {
}
