// Stand-in for the IDE database tools' com.intellij.database.psi.DbNamespace: a schema as PSI.
package com.intellij.database.psi;

import com.intellij.database.model.DasNamespace;

public interface DbNamespace extends DbElement, DasNamespace {
}
