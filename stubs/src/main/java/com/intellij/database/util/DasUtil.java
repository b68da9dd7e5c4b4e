// Stand-in for the IDE database tools' com.intellij.database.util.DasUtil: walks a data source's
// model (schemas, tables, columns).
package com.intellij.database.util;

import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTable;
import com.intellij.database.psi.DbDataSourceImpl;
import com.intellij.database.psi.DbElementImpl;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DasUtil {
    /** How names compare; with this one case is ignored. */
    public interface CasingProvider {
    }

    public static final CasingProvider NO_CASING_PROVIDER = new CasingProvider() {
    };

    private DasUtil() {
    }

    @NotNull
    public static JBIterable<? extends DasNamespace> getSchemas(@NotNull DasDataSource dataSource) {
        return dataSource instanceof DbDataSourceImpl impl ? JBIterable.from(impl.getNamespaces()) : JBIterable.empty();
    }

    /** Every table of every schema. */
    @NotNull
    public static JBIterable<? extends DasTable> getTables(@NotNull DasDataSource dataSource) {
        return getSchemas(dataSource).flatMap(DasUtil::tables);
    }

    /** The tables of the schema of that name (compared ignoring case). */
    @NotNull
    public static JBIterable<? extends DasTable> getTables(@NotNull DasDataSource dataSource, @NotNull String schemaName) {
        return getSchemas(dataSource).filter(it -> it.getName().equalsIgnoreCase(schemaName)).flatMap(DasUtil::tables);
    }

    @NotNull
    public static JBIterable<? extends DasColumn> getColumns(@Nullable DasObject table) {
        return table instanceof DbElementImpl.Table impl ? JBIterable.from(impl.getColumns()) : JBIterable.empty();
    }

    /** The name of the schema the object is or lies in; "" if none. */
    @NotNull
    public static String getSchema(@Nullable DasObject object) {
        for (DasObject it = object; it != null; it = it.getDasParent()) {
            if (it instanceof DasNamespace) return it.getName();
        }
        return "";
    }

    public static boolean nameEqual(@Nullable DasObject object, @Nullable String name, @NotNull CasingProvider casing) {
        return object != null && object.getName().equalsIgnoreCase(name);
    }

    private static Iterable<? extends DasTable> tables(DasNamespace namespace) {
        return namespace instanceof DbElementImpl.Namespace impl ? impl.getTables() : JBIterable.empty();
    }
}
