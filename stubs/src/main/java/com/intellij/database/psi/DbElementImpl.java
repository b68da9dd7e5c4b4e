// Stand-in for the IDE database tools' PSI elements of a data source's model: each schema, table
// and column read from the database is one of these (model object and PSI element at once).
package com.intellij.database.psi;

import com.intellij.database.model.DasType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.FakePsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each schema, table and column here is both the model object and its PSI element. The whole tree
 * is read once from JDBC metadata and kept in memory.
 */
public abstract class DbElementImpl extends FakePsiElement implements DbElement {
    private final String name;
    private final DbElementImpl parent;

    DbElementImpl(@NotNull String name, @Nullable DbElementImpl parent) {
        this.name = name;
        this.parent = parent;
    }

    @Override
    public @NotNull String getName() {
        return name;
    }

    @Override
    public @Nullable DbElementImpl getParent() {
        return parent;
    }

    @Override
    public @Nullable DbElementImpl getDasParent() {
        return parent;
    }

    /** The data source this element belongs to. */
    public DbDataSourceImpl getDataSource() {
        return parent.getDataSource();
    }

    @Override
    public @NotNull Project getProject() {
        return getDataSource().getProject();
    }

    @Override
    public PsiManager getManager() {
        return PsiManager.getInstance(getProject());
    }

    @Override
    public PsiFile getContainingFile() {
        return null;
    }

    /**
     * This stub always returns true, even after addDataSource has replaced the data source. The
     * IDE's database elements can become invalid when their model changes.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /** The path of the parent below the data source, e.g. "PUBLIC" for a table. */
    @Override
    public @Nullable String getLocationString() {
        return parent == null || parent instanceof DbDataSource ? null
               : (parent.getLocationString() == null ? "" : parent.getLocationString() + ".") + parent.getName();
    }

    @Override
    public String toString() {
        return getTypeName() + ":" + name;
    }

    public static final class Namespace extends DbElementImpl implements DbNamespace {
        final List<Table> tables = new ArrayList<>();

        Namespace(String name, DbDataSourceImpl dataSource) {
            super(name, dataSource);
        }

        public List<Table> getTables() {
            return tables;
        }

        @Override
        public @NotNull String getTypeName() {
            return "schema";
        }
    }

    public static final class Table extends DbElementImpl implements DbTable {
        final List<Column> columns = new ArrayList<>();

        Table(String name, Namespace namespace) {
            super(name, namespace);
        }

        public List<Column> getColumns() {
            return columns;
        }

        @Override
        public @NotNull String getTypeName() {
            return "table";
        }
    }

    public static final class Column extends DbElementImpl implements DbColumn {
        private final String type;

        Column(String name, Table table, String type) {
            super(name, table);
            this.type = type;
        }

        @Override
        public @NotNull DbTable getTable() {
            return (Table) getParent();
        }

        @Override
        public @NotNull DasType getDasType() {
            return () -> type;
        }

        @Override
        public @NotNull String getTypeName() {
            return "column";
        }
    }
}
