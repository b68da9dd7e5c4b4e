/*
 * Static helpers for JPA ORM references. getDataSourceInfo walks from a PSI element to its module,
 * then to the module's JPA facet, then to the data source id and schema stored in that facet's
 * state. The other helpers find the class enclosing a UAST element, read string annotation
 * attributes, and evaluate an attribute's string value with a fallback to the member's computed
 * value. TableInfo carries a name, schema and catalog, with one shared EMPTY instance.
 */
package com.obriro.jpa.orm;

import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetConfiguration;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.facet.FacetManager;
import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UExpression;
import org.jetbrains.uast.UastUtils;
import org.jetbrains.uast.expressions.UStringConcatenationsFacade;

public class JpaOrmReferenceUtil {

    /**
     * Any break in the element, module and facet chain returns an all-null DataSourceInfo instead
     * of null, so callers can always call getDefaultSchema on the result.
     */
    public static DataSourceInfo getDataSourceInfo(PsiElement psiElement) {
        if (psiElement == null) {
            return new DataSourceInfo();
        }

        com.intellij.openapi.module.Module module = ModuleUtilCore.findModuleForPsiElement(psiElement);
        if (module == null) {
            return new DataSourceInfo();
        }
        JpaFacet facet = FacetManager.getInstance(module).getFacetByType(JpaFacet.ID);
        if (facet == null) {
            return new DataSourceInfo();
        }
        DbPsiFacade dbFacade = DbPsiFacade.getInstance(psiElement.getProject());

        JpaFacetConfiguration configuration = facet.getConfiguration();
        String dataSourceId = configuration.getState().dataSourceId;
        // The data source and the schema both come from the same facet state, and the record
        // stores whatever the lookup returns for the id.
        DbDataSource dataSource = dbFacade.findDataSource(dataSourceId);
        String schema = configuration.getState().schema;
        return new DataSourceInfo(dataSource, schema);
    }

    /**
     * Either component may be null, and the no-argument constructor builds the all-null value
     * returned when a lookup fails.
     */
    public record DataSourceInfo(DbDataSource dataSource, String schema) {

        public DataSourceInfo() {
            this(null, null);
        }

        /**
         * An explicit schema wins, and the data source default is used only when the schema is
         * null. For example, a null schema with a data source returns
         * dataSource.getDefaultSchema(), while both null returns null.
         */
        public String getDefaultSchema() {
            if (schema == null && dataSource != null) {
                return dataSource.getDefaultSchema();
            } else {
                return schema;
            }
        }

    }

    @Nullable
    public static PsiClass getTargetClass(UElement place) {
        if (place == null) {
            return null;
        }

        // Takes the nearest enclosing UAST class and returns its Java PSI view, or null when the
        // element is not inside a class.
        UClass uClass = UastUtils.getContainingUClass(place);
        return uClass == null ? null : uClass.getJavaPsi();
    }

    @Nullable
    public static String getStringParameter(PsiAnnotation psiAnnotation, String name) {
        return JamCommonUtil.getObjectValue(psiAnnotation.findAttributeValue(name), String.class);
    }

    public static class TableInfo {
        final String name;
        final String schema;
        final String catalog;

        /**
         * EMPTY is a sentinel: isEmpty compares identity, so a separately built TableInfo("", "",
         * "") does not count as empty.
         */
        static TableInfo EMPTY = new TableInfo("", "", "");

        public TableInfo(String name, String schema, String catalog) {
            this.name = name;
            this.schema = schema;
            this.catalog = catalog;
        }

        public boolean isEmpty() {
            return this == EMPTY;
        }
    }

    /**
     * First tries to evaluate the expression as a string concatenation. If the element is not an
     * expression, has no concatenation, or its value is unknown or empty, it falls back to the
     * member value of identifyingPsi. String.valueOf turns a null fallback into the text "null".
     */
    public static String getAttributeValue(UElement element, PsiElement identifyingPsi) {
        String result = null;
        if (element instanceof UExpression uExpression) {
            var concatenationsFacade = UStringConcatenationsFacade.createFromTopConcatenation(uExpression);
            if (concatenationsFacade != null) {
                result = concatenationsFacade.asPartiallyKnownString().getValueIfKnown();
            }
        }
        if (StringUtil.isEmpty(result)) {
            return String.valueOf(JamCommonUtil.computeMemberValue(identifyingPsi));
        }
        return result;
    }
}
