/*
 * Links string literals in JPA annotation attributes to what they name: entity attributes,
 * database schemas, tables and columns, and named entity graph nodes and subgraphs. Each
 * registration pairs a UAST pattern with a provider. The pattern matches an injection-host
 * expression that is the value of one attribute on any annotation in a group of names. The
 * provider builds the references for that literal. The name groups are assembled from the string
 * arrays that JpaAnnotationConstants gives for each annotation. Because the groups differ per
 * attribute, each one is built separately.
 */
package com.obriro.jpa;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.graph.NamedAttributeNodeReference;
import com.obriro.jpa.graph.NamedSubgraphReference;
import com.obriro.jpa.orm.ColumnReferenceProvider;
import com.obriro.jpa.orm.RelationReferenceProvider;
import com.obriro.jpa.orm.TableReferenceProvider;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.uast.UastPatterns;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.UastReferenceRegistrar;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UElement;

import static com.intellij.patterns.StandardPatterns.or;
import static com.intellij.patterns.StandardPatterns.string;

/**
 *  ORM 模块：关联引用提供者，
 *
 */
public class JpaOrmReferenceContributor extends PsiReferenceContributor {

    /**
     * Registration order does not tie the groups together; each pattern is checked on its own, so
     * a literal that matches two patterns gets references from both providers.
     */
    @Override
    public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
        // The relation group collects the one-to-one, one-to-many and many-to-many annotations,
        // whose mappedBy value names an attribute on the other side of the relation.
        List<String> relationAnnotations = new ArrayList<>();
        ContainerUtil.addAll(relationAnnotations, JpaAnnotationConstants.ONE_TO_ONE.all());
        ContainerUtil.addAll(relationAnnotations, JpaAnnotationConstants.ONE_TO_MANY.all());
        ContainerUtil.addAll(relationAnnotations, JpaAnnotationConstants.MANY_TO_MANY.all());

        //@OneToOne/@OneToMany/@ManyToMany#mappedBy()
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                UastPatterns.injectionHostUExpression()
                        .annotationParams(relationAnnotations, string().oneOf("mappedBy")),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> RelationReferenceProvider.getMappedByReference(injectionHost)));

        // The schema group includes the table generator annotation because it also has a schema
        // attribute.
        List<String> schemaAnnotations = new ArrayList<>();

        ContainerUtil.addAll(schemaAnnotations, JpaAnnotationConstants.TABLE.all());
        ContainerUtil.addAll(schemaAnnotations, JpaAnnotationConstants.JOIN_TABLE.all());
        ContainerUtil.addAll(schemaAnnotations, JpaAnnotationConstants.COLLECTION_TABLE.all());
        ContainerUtil.addAll(schemaAnnotations, JpaAnnotationConstants.SECONDARY_TABLE.all());
        ContainerUtil.addAll(schemaAnnotations, JpaAnnotationConstants.TABLE_GENERATOR.all());

        // The schema references use TABLE_SCHEMA_PROVIDER.
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                UastPatterns.injectionHostUExpression()
                        .annotationParams(schemaAnnotations, string().oneOf("schema")),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> TableReferenceProvider.getSchemaReferences(
                                injectionHost, TableReferenceProvider.TABLE_SCHEMA_PROVIDER)));

        // The table generator is left out of this group: its table name is in the attribute table,
        // not name, so it gets its own pattern in the or below.
        List<String> tableAnnotations = new ArrayList<>();

        ContainerUtil.addAll(tableAnnotations, JpaAnnotationConstants.TABLE.all());
        ContainerUtil.addAll(tableAnnotations, JpaAnnotationConstants.JOIN_TABLE.all());
        ContainerUtil.addAll(tableAnnotations, JpaAnnotationConstants.COLLECTION_TABLE.all());
        ContainerUtil.addAll(tableAnnotations, JpaAnnotationConstants.SECONDARY_TABLE.all());

        // Both alternatives feed the same BASE_TABLE_PROVIDER. For example, a name literal on the
        // table annotation and a table literal on the table generator resolve the same way.
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                or(UastPatterns.injectionHostUExpression().annotationParams(tableAnnotations, string().oneOf("name")),
                        UastPatterns.injectionHostUExpression().annotationParams(Arrays.asList(JpaAnnotationConstants.TABLE_GENERATOR.all()), string().oneOf("table"))),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> TableReferenceProvider.getTableReferences(injectionHost,
                                TableReferenceProvider.BASE_TABLE_PROVIDER)));

        // The column group holds only the column annotation's names. It is used for the name
        // attribute, while the column's table attribute is matched through the annotationParam
        // helper.
        List<String> columnAnnotations = new ArrayList<>();
        ContainerUtil.addAll(columnAnnotations, JpaAnnotationConstants.COLUMN.all());

        //@Column#table() 字段关联tablename
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                annotationParam("table", JpaAnnotationConstants.COLUMN.all()),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> TableReferenceProvider.getTableReferences(injectionHost,
                                TableReferenceProvider.COLUMN_TABLE_PROVIDER)));

        //@Column#name() 字段属性引用
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                UastPatterns.injectionHostUExpression().annotationParams(columnAnnotations, string().oneOf("name")),
                ColumnReferenceProvider.getProvider(ColumnReferenceProvider.COLUMN_TABLE_INFO));

        //@JoinColumn#name() 外键字段名
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                UastPatterns.injectionHostUExpression().annotationParam(string().oneOf(JpaAnnotationConstants.JOIN_COLUMN.all()), "name"),
                ColumnReferenceProvider.getProvider(ColumnReferenceProvider.JOIN_COLUMN_TABLE_INFO));

        //@NamedAttributeNode#value()
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                annotationParam("value", JpaAnnotationConstants.NAMED_ATTRIBUTE_NODE.all()),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> new PsiReference[]{new NamedAttributeNodeReference(injectionHost)}));

        //@NamedAttributeNode#subgraph()
        UastReferenceRegistrar.registerUastReferenceProvider(registrar,
                annotationParam("subgraph", JpaAnnotationConstants.NAMED_ATTRIBUTE_NODE.all()),
                UastReferenceRegistrar.uastInjectionHostReferenceProvider(
                        (expression, injectionHost) -> new PsiReference[]{new NamedSubgraphReference(injectionHost)}));
    }

    /**
     * Matches an injection-host expression that is the value of attribute name on any annotation
     * whose name is one of fqn. It is the varargs form of the list-based pattern used above.
     */
    private static ElementPattern<? extends UElement> annotationParam(String name, String... fqn) {
        return UastPatterns.injectionHostUExpression().annotationParam(string().oneOf(fqn), name);
    }
}
