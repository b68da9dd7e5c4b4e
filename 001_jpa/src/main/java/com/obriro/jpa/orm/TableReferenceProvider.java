/*
 * Links table and schema names written in JPA annotation attributes to tables and schemas of a
 * database data source, resolving them ignoring case and offering them as completion items. Three
 * provider functions each turn a UAST element into candidate database objects. They yield tables
 * narrowed by the annotation's schema, schemas narrowed by the annotation's table name, or tables
 * matching the entity's mapped table. The reference factories wrap a provider in a single
 * DataSourcePsiReference that resolves to candidates whose name equals the attribute value and
 * lists every candidate as a variant.
 */
package com.obriro.jpa.orm;

import com.obriro.database.Icons;
import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.TableBehavior;
import com.obriro.jpa.orm.JpaOrmReferenceUtil.DataSourceInfo;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.util.InspectionMessage;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasTable;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbNamespace;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DasUtil;
import com.intellij.jam.JamService;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.Function;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UAnnotationUtils;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UastContextKt;

public class TableReferenceProvider {

    /**
     * Candidate tables for a table-name attribute: reads the "schema" attribute of the enclosing
     * annotation and narrows the target class's data source tables to it; outside an annotation no
     * tables are offered.
     */
    public static final Function<UElement, List<DbTable>> BASE_TABLE_PROVIDER = uElement -> {
        final Pair<PsiAnnotation, String> pairAnnotationEntry = UAnnotationUtils.getContainingAnnotationEntry(uElement);
        if (pairAnnotationEntry == null || pairAnnotationEntry.getFirst() == null) {
            return Collections.emptyList();
        }
        final DataSourceInfo dataSourceInfo = JpaOrmReferenceUtil.getDataSourceInfo(JpaOrmReferenceUtil.getTargetClass(uElement));
        final String schema = JpaOrmReferenceUtil.getStringParameter(pairAnnotationEntry.getFirst(), "schema");
        return getTables(dataSourceInfo, schema);
    };

    /**
     * Candidate schemas for a schema attribute, preferring schemas that contain the table named in
     * the same annotation; outside an annotation the list is empty.
     */
    public static final Function<UElement, List<DbNamespace>> TABLE_SCHEMA_PROVIDER = uElement -> {
        final Pair<PsiAnnotation, String> pairAnnotationEntry = UAnnotationUtils.getContainingAnnotationEntry(uElement);
        if (pairAnnotationEntry == null || pairAnnotationEntry.getFirst() == null) {
            return Collections.emptyList();
        }
        final PsiAnnotation psiAnnotation = pairAnnotationEntry.getFirst();
        // A table generator names its table through "table", other annotations through "name";
        // e.g. a generator with table "SEQ" prefers schemas that hold a SEQ table.
        final String tableNameParameter = JpaAnnotationConstants.TABLE_GENERATOR.isFqn(psiAnnotation.getQualifiedName())
            ? "table" : "name";
        final DataSourceInfo dataSourceInfo = JpaOrmReferenceUtil.getDataSourceInfo(JpaOrmReferenceUtil.getTargetClass(uElement));
        final String tableName = JpaOrmReferenceUtil.getStringParameter(psiAnnotation, tableNameParameter);
        return getSchemas(dataSourceInfo, tableName);
    };

    /**
     * Candidate tables for a column's table attribute, derived from the entity class that owns the
     * element; without such a class the list is empty.
     */
    public static final Function<UElement, List<DbTable>> COLUMN_TABLE_PROVIDER = uElement -> {
        final PsiClass psiClass = JpaOrmReferenceUtil.getTargetClass(uElement);
        if (psiClass == null) {
            return Collections.emptyList();
        }
        return getColumnTables(JpaOrmReferenceUtil.getDataSourceInfo(psiClass), psiClass);
    };

    /**
     * Passing a null range keeps the reference's default range within the element.
     */
    public static PsiReference[] getTableReferences(@NotNull PsiElement element, Function<UElement, List<DbTable>> provider) {
        return getTableReferences(element, provider, null);
    }

    /**
     * The range spans the whole element text, so an element of length 7 gets the range 0 to 7.
     */
    public static PsiReference[] getTableReferencesWithWholeElementRange(@NotNull PsiElement element, Function<UElement, List<DbTable>> provider) {
        return getTableReferences(element, provider, TextRange.from(0, element.getTextLength()));
    }

    private static PsiReference[] getTableReferences(@NotNull PsiElement element, Function<UElement, List<DbTable>> provider,
                                                     @Nullable TextRange rangeInElement) {
        // During completion the element may be a copy; mapping back to the original gives the
        // provider the UAST of the real file.
        final PsiElement originalElement = CompletionUtil.getOriginalOrSelf(element);
        final UElement originalUElement = UastContextKt.toUElement(originalElement);
        // The attribute value is captured once here, and every later resolve compares candidates
        // against this captured text.
        final String attributeValue = JpaOrmReferenceUtil.getAttributeValue(originalUElement, element);
        return new PsiReference[]{
            new DataSourcePsiReference(element) {
                @Override
                protected TextRange calculateDefaultRangeInElement() {
                    return rangeInElement != null ? rangeInElement : super.calculateDefaultRangeInElement();
                }

                @Override
                public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
                    // The provider runs on each resolve, so results follow the current data source
                    // contents.
                    final List<DbTable> tables = provider.fun(originalUElement);
                    final SmartList<ResolveResult> resolveResults = new SmartList<>();
                    for (DbTable table : tables) {
                        // The comparison ignores case, so "users" matches a table named USERS;
                        // same-named tables in several schemas all become results, making the
                        // reference resolve to many targets.
                        if (Comparing.equal(table.getName(), attributeValue, false)) {
                            resolveResults.add(new PsiElementResolveResult(table));
                        }
                    }
                    return resolveResults.toArray(ResolveResult.EMPTY_ARRAY);
                }

                @Override
                public Object @NotNull [] getVariants() {
                    final List<DbTable> tables = provider.fun(originalUElement);
                    // Each table becomes a lookup item showing its parent location as type text;
                    // completion matching ignores case.
                    return ContainerUtil.map(tables,
                            table -> LookupElementBuilder.create(table)
                                    .withTypeText(ReferenceUtils.getStringLocation(table.getParent()))
                                    .withIcon(Icons.Elements.TABLE)
                                    .withCaseSensitivity(false))
                        .toArray();
                }

                @InspectionMessage
                @Override
                public @NotNull String getUnresolvedMessagePattern() {
                    // Shown when multiResolve returns no results.
                    return JpaBundle.message("cannot.resolve.table");
                }
            }
        };
    }

    public static PsiReference[] getSchemaReferences(@NotNull PsiElement element, Function<UElement, List<DbNamespace>> provider) {
        return getSchemaReferences(element, provider, null);
    }

    public static PsiReference[] getSchemaReferencesWithWholeElementRange(@NotNull PsiElement element, Function<UElement, List<DbNamespace>> provider) {
        return getSchemaReferences(element, provider, TextRange.from(0, element.getTextLength()));
    }

    /**
     * Mirrors the table reference factory, but resolves against namespaces and uses the schema
     * icon and message.
     */
    private static PsiReference[] getSchemaReferences(@NotNull PsiElement element, Function<UElement, List<DbNamespace>> provider,
                                                      @Nullable TextRange rangeInElement) {
        final PsiElement originalElement = CompletionUtil.getOriginalOrSelf(element);
        final UElement originalUElement = UastContextKt.toUElement(originalElement);
        final String attributeValue = JpaOrmReferenceUtil.getAttributeValue(originalUElement, element);
        return new PsiReference[]{
            new DataSourcePsiReference(element) {
                @Override
                protected TextRange calculateDefaultRangeInElement() {
                    return rangeInElement != null ? rangeInElement : super.calculateDefaultRangeInElement();
                }

                @Override
                public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
                    final List<DbNamespace> schemas = provider.fun(originalUElement);
                    final SmartList<ResolveResult> resolveResults = new SmartList<>();
                    for (DbNamespace schema : schemas) {
                        // Case-insensitive as for tables; a schema name present in several places
                        // yields several results.
                        if (Comparing.equal(schema.getName(), attributeValue, false)) {
                            resolveResults.add(new PsiElementResolveResult(schema));
                        }
                    }
                    return resolveResults.toArray(ResolveResult.EMPTY_ARRAY);
                }

                @Override
                public Object @NotNull [] getVariants() {
                    final List<DbNamespace> schemas = provider.fun(originalUElement);
                    // Each schema's type text shows where its parent lies, letting same-named
                    // schemas be told apart.
                    return ContainerUtil.map(schemas,
                            dasNamespace -> LookupElementBuilder.create(dasNamespace)
                                    .withTypeText(ReferenceUtils.getStringLocation(dasNamespace.getParent()))
                                    .withIcon(Icons.Elements.SCHEMA)
                                    .withCaseSensitivity(false))
                        .toArray();
                }

                @InspectionMessage
                @Override
                public @NotNull String getUnresolvedMessagePattern() {
                    return JpaBundle.message("cannot.resolve.schema");
                }
            }
        };
    }

    /**
     * An empty schema falls back to the data source's default schema. The schema only narrows the
     * result when the data source actually has it. For example, a schema "sales" that does not
     * exist yields every table rather than none.
     */
    private static List<DbTable> getTables(DataSourceInfo dataSourceInfo, String schema) {
        final DbDataSource dataSource = dataSourceInfo.dataSource();
        if (dataSource == null) {
            return Collections.emptyList();
        }
        final String filteredSchema = StringUtil.isEmpty(schema) ? dataSourceInfo.getDefaultSchema() : schema;

        // A null default schema with an empty attribute also leads to the unfiltered table list.
        final boolean filteredBySchema = filteredSchema != null && containingSchema(dataSource, filteredSchema);
        final JBIterable<? extends DasTable> tables = filteredBySchema ? DasUtil.getTables(dataSource, filteredSchema) : DasUtil.getTables(dataSource);
        // findElement maps each model table to its PSI counterpart, and the cast expects that
        // counterpart to be a DbTable.
        return tables
            .map(dataSource::findElement)
            .map(DbTable.class::cast)
            .toList();
    }

    /**
     * With a table name, returns the parent schemas of every table of that name, ignoring case.
     * For example, "orders" present in schemas A and B gives [A, B]. Without a name, or when no
     * table matches, all schemas of the data source are returned.
     */
    private static List<DbNamespace> getSchemas(DataSourceInfo dataSourceInfo, String tableName) {
        final DbDataSource dataSource = dataSourceInfo.dataSource();
        if (dataSource == null) {
            return Collections.emptyList();
        }

        // try find schema by table
        if (StringUtil.isNotEmpty(tableName)) {
            final List<DbNamespace> schemas = new ArrayList<>();
            for (DasTable table : DasUtil.getTables(dataSource)) {
                // Tables whose parent is not a namespace are skipped, so they never contribute a
                // schema.
                if (tableName.equalsIgnoreCase(table.getName()) && table.getDasParent() instanceof DasNamespace dasNamespace) {
                    final DbNamespace schema = (DbNamespace) dataSource.findElement(dasNamespace);
                    schemas.add(schema);
                }
            }
            // An empty match falls through to the full schema list instead of offering nothing.
            if (!schemas.isEmpty()) {
                return schemas;
            }
        }

        return DasUtil.getSchemas(dataSource)
            .map(dataSource::findElement)
            .map(DbNamespace.class::cast)
            .toList();
    }

    /**
     * Narrows the data source tables to the entity's mapped table name, ignoring case. It then
     * narrows them to the entity's schema, or the default schema when the entity names none.
     * Without entity data only the schema filter can apply.
     */
    private static List<DbTable> getColumnTables(DataSourceInfo dataSourceInfo, PsiClass psiClass) {
        final DbDataSource dataSource = dataSourceInfo.dataSource();
        if (dataSource == null) {
            return Collections.emptyList();
        }
        JBIterable<? extends DasTable> tables = DasUtil.getTables(dataSource);
        // The entity model comes from JAM; a class that is not a known entity gives null and skips
        // name filtering.
        final CommonEntity commonEntity = JamService.getJamService(psiClass.getProject())
            .getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, psiClass);
        String schema = null;
        if (commonEntity != null) {
            final TableBehavior tableBehavior = commonEntity.getTable();
            final String entityTableName = tableBehavior.getName().getValue();
            schema = tableBehavior.getSchema().getValue();

            // The filter is lazy and is evaluated only when the list is built below.
            tables = tables.filter(table -> table.getName().equalsIgnoreCase(entityTableName));
        }
        // An entity without its own schema falls back to the default schema, and a missing entity
        // does the same.
        if (StringUtil.isEmpty(schema)) {
            schema = dataSourceInfo.getDefaultSchema();
        }
        if (StringUtil.isNotEmpty(schema)) {
            final String finalSchema = schema;
            // A copy into an effectively final local lets the lambda capture the schema, which is
            // reassigned above.
            tables = tables.filter(dasTable -> DasUtil.nameEqual(dasTable.getDasParent(), finalSchema, DasUtil.NO_CASING_PROVIDER));
        }
        // As in getTables, each model table is mapped to its PSI element and cast to DbTable.
        return tables
            .map(dataSource::findElement)
            .map(DbTable.class::cast)
            .toList();
    }

    /**
     * Linear scan over the data source's schemas, matching the name ignoring case; returns false
     * when the data source has no schemas.
     */
    private static boolean containingSchema(DbDataSource dataSource, String schema) {
        for (DasNamespace dasNamespace : DasUtil.getSchemas(dataSource)) {
            if (schema.equalsIgnoreCase(dasNamespace.getName())) {
                return true;
            }
        }
        return false;
    }

}
