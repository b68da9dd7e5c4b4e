/*
 * Builds a dotted location for a database element by recursing up its parents and stopping below
 * the data source. For example, column "id" in table "users" in schema "public" gives
 * "public.users.id", and a null element gives null.
 */
package com.obriro.jpa.orm;

import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;

public class ReferenceUtils {
    public static String getStringLocation(DbElement element) {
        if (element == null) {
            return null;
        }
        return buildLocation(element).toString();
    }

    private static StringBuilder buildLocation(DbElement element) {
        DbElement parent = element.getParent();
        // The recursion ends at a root or at the data source, so the data source's own name never
        // appears in the result.
        if (parent == null || parent instanceof DbDataSource) {
            return new StringBuilder(element.getName());
        } else {
            StringBuilder prefix = buildLocation(parent);
            prefix.append(".");
            prefix.append(element.getName());
            return prefix;
        }
    }
}
