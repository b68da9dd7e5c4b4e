// Stand-in for the IDE database tools' com.intellij.database.model.DasNamespace: a schema (or, for
// databases without schemas, a catalog).
package com.intellij.database.model;

public interface DasNamespace extends DasObject {
}
