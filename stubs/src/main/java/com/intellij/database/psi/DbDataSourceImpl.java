// Stand-in for the IDE database tools' data source: a DbDataSource given by name and JDBC URL whose
// model (schemas, tables, columns) is read over JDBC metadata (java.sql.DatabaseMetaData) when first
// asked for, and then kept.
package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DbDataSourceImpl extends DbElementImpl implements DbDataSource {
    private static final Logger LOG = Logger.getInstance(DbDataSourceImpl.class);
    /** Schemas of the database itself, left out of the model as the IDE does by default. */
    private static final Set<String> SYSTEM_NAMESPACES = Set.of("information_schema", "pg_catalog", "mysql", "performance_schema", "sys");

    private final Project project;
    private final String url;
    private volatile List<Namespace> model;


    DbDataSourceImpl(@NotNull Project project, @NotNull String name, @NotNull String url) {
        super(name, null);
        this.project = project;
        this.url = url;
    }

    @Override
    public @NotNull String getUniqueId() {
        return getName();
    }

    @Override
    public @NotNull String getUrl() {
        return url;
    }

    @Override
    public @NotNull String getTypeName() {
        return "data source";
    }

    @Override
    public DbDataSourceImpl getDataSource() {
        return this;
    }

    @Override
    public @NotNull Project getProject() {
        return project;
    }

    /** As in the IDE, a data source has no default schema unless one is configured, and none is here. */
    @Override
    public @Nullable String getDefaultSchema() {
        return null;
    }

    public List<Namespace> getNamespaces() {
        return model();
    }

    @Override
    public @Nullable DbElement findElement(@Nullable DasObject object) {
        return object instanceof DbElementImpl element && element.getDataSource() == this ? element : null;
    }

    private List<Namespace> model() {
        List<Namespace> result = model;
        if (result == null) {
            synchronized (this) {
                result = model;
                if (result == null) model = result = read();
            }
        }
        return result;
    }

    /**
     * Namespaces are the schemas, or the catalogs for databases without schemas (MySQL, MariaDB).
     * A database that cannot be reached gives an empty model.
     */
    private List<Namespace> read() {
        try (Connection connection = DriverManager.getConnection(url)) {
            DatabaseMetaData meta = connection.getMetaData();
            boolean bySchema = meta.supportsSchemasInTableDefinitions();
            List<Namespace> namespaces = new ArrayList<>();
            try (ResultSet rs = bySchema ? meta.getSchemas() : meta.getCatalogs()) {
                while (rs.next()) {
                    String name = rs.getString(1);
                    if (!SYSTEM_NAMESPACES.contains(name.toLowerCase(Locale.ROOT))) namespaces.add(new Namespace(name, this));
                }
            }
            for (Namespace namespace : namespaces) {
                readTables(meta, namespace, bySchema);
            }
            return namespaces;
        }
        catch (SQLException e) {
            LOG.warn("Cannot read the model of data source " + getName() + " (" + url + "): " + e.getMessage());
            return List.of();
        }
    }

    private static void readTables(DatabaseMetaData meta, Namespace namespace, boolean bySchema) throws SQLException {
        String catalog = bySchema ? null : namespace.getName();
        String schemaPattern = bySchema ? escape(namespace.getName(), meta.getSearchStringEscape()) : null;
        Map<String, Table> tables = new LinkedHashMap<>();
        try (ResultSet rs = meta.getTables(catalog, schemaPattern, "%", null)) {
            while (rs.next()) {
                String type = String.valueOf(rs.getString("TABLE_TYPE")).toUpperCase(Locale.ROOT);
                if ((type.endsWith("TABLE") || type.endsWith("VIEW")) && !type.startsWith("SYSTEM")) {
                    String name = rs.getString("TABLE_NAME");
                    tables.put(name, new Table(name, namespace));
                }
            }
        }
        try (ResultSet rs = meta.getColumns(catalog, schemaPattern, "%", "%")) {
            while (rs.next()) {
                Table table = tables.get(rs.getString("TABLE_NAME"));
                if (table != null) table.columns.add(new Column(rs.getString("COLUMN_NAME"), table, typeSpecification(rs)));
            }
        }
        namespace.tables.addAll(tables.values());
    }

    /** The type name, with the length for character and binary types and precision and scale for decimals. */
    private static String typeSpecification(ResultSet column) throws SQLException {
        String name = column.getString("TYPE_NAME");
        int size = column.getInt("COLUMN_SIZE");
        if (size <= 0 || size == Integer.MAX_VALUE) return name;
        return switch (column.getInt("DATA_TYPE")) {
            case Types.CHAR, Types.VARCHAR, Types.NCHAR, Types.NVARCHAR, Types.BINARY, Types.VARBINARY -> name + "(" + size + ")";
            case Types.DECIMAL, Types.NUMERIC -> name + "(" + size + "," + column.getInt("DECIMAL_DIGITS") + ")";
            default -> name;
        };
    }

    /** Escapes the wildcards of a metadata search pattern, so the name matches only itself. */
    private static String escape(String name, @Nullable String escape) {
        if (escape == null || escape.isEmpty()) return name;
        return name.replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
    }
}
