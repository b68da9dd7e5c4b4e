/*
 * Supplies references from string literals in column annotations to database columns, used both to
 * resolve the literal and to offer completion. One of the two TableInfo functions decides which
 * table the literal refers to; getProvider wraps it into a UAST injection host provider, and
 * getReferences builds a single reference per literal. Each resolve or completion call looks up
 * the data source for the element and passes it with the TableInfo to getColumns, which filters
 * tables by schema and name. An empty TableInfo widens the search to every table in the default
 * schema, or to all tables when no default schema is set.
 */
package com.obriro.jpa.orm;

import com.obriro.database.Icons;
import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.TableBehavior;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.model.attribute.OneToManyAttribute;
import com.obriro.jpa.orm.JpaOrmReferenceUtil.DataSourceInfo;
import com.obriro.jpa.orm.JpaOrmReferenceUtil.TableInfo;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.util.InspectionMessage;
import com.intellij.database.model.DasTable;
import com.intellij.database.psi.DbColumn;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DasUtil;
import com.intellij.jam.JamService;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.UastInjectionHostReferenceProvider;
import com.intellij.psi.UastReferenceRegistrar;
import com.intellij.psi.util.PsiUtil;
import com.intellij.util.Function;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UAnnotation;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UField;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UastContextKt;
import org.jetbrains.uast.UastUtils;

public class ColumnReferenceProvider {
    // Table of a column annotation: its "table" parameter, or the table of the owning entity
    public static final Function<UElement, TableInfo> COLUMN_TABLE_INFO = uElement -> {
        // Without an enclosing annotation or its Java PSI there is no table context, and the EMPTY
        // result makes getColumns search all tables.
        final UAnnotation annotation = UastUtils.getParentOfType(uElement, UAnnotation.class);
        if (annotation == null) return TableInfo.EMPTY;
        final PsiAnnotation psiAnnotation = annotation.getJavaPsi();
        if (psiAnnotation == null) return TableInfo.EMPTY;
        final String columnTableName = JpaOrmReferenceUtil.getStringParameter(psiAnnotation, "table");
        final PsiClass psiClass = JpaOrmReferenceUtil.getTargetClass(uElement);
        // An empty table parameter is treated like a missing one, so the owning entity's table is
        // used.
        if (StringUtil.isNotEmpty(columnTableName)) {
            return getEntityTableInfo(psiClass, columnTableName);
        }
        return getEntityTableInfo(psiClass, null);
    };

    // For a one-to-many attribute the join column lives in the target entity's table
    @SuppressWarnings("DuplicatedCode")
    public static final Function<UElement, TableInfo> JOIN_COLUMN_TABLE_INFO = uElement -> {
        // Fields are tried before methods, so annotations on property getters are also found.
        UElement uMember = UastUtils.getParentOfType(uElement, UField.class);
        if (uMember == null) {
            uMember = UastUtils.getParentOfType(uElement, UMethod.class);
        }
        // Outside any member the column rule applies instead.
        if (uMember == null) return COLUMN_TABLE_INFO.apply(uElement);

        final PsiElement psiMember = uMember.getJavaPsi();
        if (psiMember == null) return TableInfo.EMPTY;

        PsiClass currentEntity = PsiUtil.getContainingClass(psiMember);
        if (currentEntity == null) return TableInfo.EMPTY;

        JamService jamService = JamService.getJamService(psiMember.getProject());
        CommonEntity entity = jamService.getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, currentEntity);
        // The containing class must be a known entity, otherwise no table can be chosen.
        if (entity == null) return TableInfo.EMPTY;

        // Attributes are matched by identity of their PSI member, and only a one-to-many match
        // switches to the target entity. No match, another attribute kind, or a null target entity
        // all fall back to the current entity, since mapping to null empties the Optional.
        PsiClass tableEntity = entity.getAttributes().stream()
                .filter(it -> it.getPsiMember() == psiMember)
                .findFirst()
                .filter(it -> it instanceof OneToManyAttribute)
                .map(RelationAttribute.class::cast)
                .map(RelationAttribute::getTargetEntity)
                .orElse(currentEntity);
        // An explicit table parameter on the annotation still overrides the entity's table name.
        String annoTableName = null;
        @SuppressWarnings("ConstantConditions")
        final UAnnotation annotation = UastUtils.getParentOfType(uElement, UAnnotation.class);
        if (annotation != null && annotation.getJavaPsi() != null) {
            annoTableName = JpaOrmReferenceUtil.getStringParameter(annotation.getJavaPsi(), "table");
        }
        return getEntityTableInfo(tableEntity, annoTableName);
    };

    @NotNull
    public static UastInjectionHostReferenceProvider getProvider(final Function<UElement, TableInfo> tableInfoProviderFunction) {
        // The UAST expression is ignored; references are built on the injection host itself.
        return UastReferenceRegistrar.uastInjectionHostReferenceProvider((uExpression, psiLanguageInjectionHost) -> getReferences(psiLanguageInjectionHost, tableInfoProviderFunction));
    }

    public static PsiReference[] getReferences(PsiElement element, final Function<UElement, TableInfo> tableInfoProviderFunction) {
        // During completion the element lives in a copy of the file; switching to the original
        // keeps UAST conversion and table lookup on the real file.
        PsiElement psiElement = CompletionUtil.getOriginalOrSelf(element);
        final UElement uElement = UastContextKt.toUElement(psiElement);
        // TableInfo and the literal value are fixed when the reference is created and captured by
        // it, while the data source is looked up again on every resolve and completion.
        final TableInfo tableInfo = tableInfoProviderFunction.fun(uElement);
        final String attributeValue = JpaOrmReferenceUtil.getAttributeValue(uElement, element);
        return new PsiReference[]{new DataSourcePsiReference(element) {

            @Override
            public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
                final DataSourceInfo dataSourceInfo = JpaOrmReferenceUtil.getDataSourceInfo(element);

                final List<DbColumn> columns = getColumns(dataSourceInfo, tableInfo);

                SmartList<ResolveResult> list = new SmartList<>();

                for (DbColumn column : columns) {
                    // Names compare case-insensitively and every match is kept, so with an empty
                    // TableInfo a column name present in several tables resolves to all of them.
                    if (Comparing.equal(column.getName(), attributeValue, false)) {
                        list.add(new PsiElementResolveResult(column));
                    }
                }

                return list.toArray(ResolveResult.EMPTY_ARRAY);
            }

            public Object @NotNull [] getVariants() {
                final DataSourceInfo dataSourceInfo = JpaOrmReferenceUtil.getDataSourceInfo(element);

                List<DbColumn> columns = getColumns(dataSourceInfo, tableInfo);
                // Each variant shows the column's data type and a tail such as (schema.table), and
                // matches typed text regardless of case.
                return ContainerUtil.map(columns, column -> {
                    String tailText = getColumnTailText(column);
                    return LookupElementBuilder.create(column).withTailText(tailText, true).withTypeText(column.getDasType().getSpecification()).withIcon(Icons.Elements.COLUMN).withCaseSensitivity(false);
                }).toArray();
            }

            @InspectionMessage
            @NotNull
            public String getUnresolvedMessagePattern() {
                return JpaBundle.message("cannot.resolve.column");
            }

        }};
    }

    private static List<DbColumn> getColumns(DataSourceInfo dataSourceInfo, TableInfo tableInfo) {
        DbDataSource dataSource = dataSourceInfo.dataSource();
        String defaultSchema = dataSourceInfo.getDefaultSchema();
        // No data source means no columns, so references stay unresolved and completion offers
        // nothing.
        if (dataSource == null) return Collections.emptyList();

        JBIterable<? extends DasTable> tableIterable = DasUtil.getTables(dataSource);
        List<DbColumn> columns = new ArrayList<>();
        // With no table context, only the default schema limits the search, and only when that
        // schema is non-empty.
        if (tableInfo == null || tableInfo.isEmpty()) {

            columns.addAll(tableIterable
                    .filter(it -> {
                        if (StringUtil.isNotEmpty(defaultSchema)) {
                            return defaultSchema.equalsIgnoreCase(DasUtil.getSchema(it));
                        }
                        else {
                            return true;
                        }
                    })
                    .flatMap(DasUtil::getColumns)
                    .map(dataSource::findElement)
                    .map(DbColumn.class::cast)
                    .toList());
        }
        else {
            // The TableInfo schema wins over the default schema, and an empty name or schema
            // matches any table. For example, TableInfo name USERS with an empty schema and
            // default schema public keeps tables named users, in any case, within public.
            List<DbColumn> foundColumns = tableIterable
                    .filter(table -> {
                        String schema = tableInfo.schema;
                        if (StringUtil.isEmpty(schema)) schema = defaultSchema;
                        return checkAttribute(schema, () -> DasUtil.getSchema(table));
                    })
                    .filter(table -> checkAttribute(tableInfo.name, table::getName))
                    .flatMap(DasUtil::getColumns)
                    .map(dataSource::findElement)
                    .map(DbColumn.class::cast)
                    .toList();
            columns.addAll(foundColumns);
        }
        return columns;
    }

    /**
     * An empty or null expected value accepts everything, and the actual value is fetched only
     * when a comparison is needed.
     */
    private static boolean checkAttribute(String attr, Supplier<String> actual) {
        if (StringUtil.isEmpty(attr)) return true;
        return actual.get().equalsIgnoreCase(attr);
    }

    /**
     * Both branches give the entity's schema; the name is annoTableName when it is non-empty, else
     * the entity's own table name. For example, entity table orders with annoTableName order_items
     * yields order_items, and a null annoTableName yields orders. A class without a known entity
     * yields EMPTY.
     */
    private static TableInfo getEntityTableInfo(PsiClass entity, String annoTableName) {
        if (entity == null) return TableInfo.EMPTY;

        JamService jamService = JamService.getJamService(entity.getProject());
        CommonEntity commonEntity = jamService.getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, entity);
        if (commonEntity == null) return TableInfo.EMPTY;
        TableBehavior tableBehavior = commonEntity.getTable();

        String table = tableBehavior.getName().getValue();
        if (StringUtil.equals(table, annoTableName)) {
            return new TableInfo(table, tableBehavior.getSchema().getValue(), "");
        }
        else {
            return new TableInfo(
                    StringUtils.firstNonEmpty(annoTableName, table),
                    tableBehavior.getSchema().getValue(),
                    ""
            );
        }
    }

    /**
     * Builds text like " (public.users)"; the parent name and the dot are left out when the table
     * has no parent element.
     */
    private static String getColumnTailText(DbColumn column) {
        StringBuilder sb = new StringBuilder(" (");
        DbTable dbTable = column.getTable();
        DbElement dbElement = dbTable.getParent();
        if (dbElement != null) {
            sb.append(dbElement.getName());
            sb.append(".");
        }
        sb.append(dbTable.getName());
        sb.append(")");
        return sb.toString();
    }
}
