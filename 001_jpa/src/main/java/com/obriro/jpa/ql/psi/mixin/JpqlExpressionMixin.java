/*
 * Infers a coarse query type (numeric, string, boolean, date, a resolved class, or unknown) for a
 * JPQL expression node. getType hands a one-off visitor to this node's accept method. Literals and
 * operators map straight to a type. Aliases and bracketed arithmetic recurse into their inner
 * expression's getType. References and input parameters first get a Java PsiType, from the
 * reference's getPsiType or from a resolved method parameter, and the shared getQueryType helper
 * turns that type into a QueryType.
 */
package com.obriro.jpa.ql.psi.mixin;

import com.obriro.jpa.ql.codeinside.JpqlTypeUtil;
import com.obriro.jpa.ql.codeinside.QueryClassType;
import com.obriro.jpa.ql.codeinside.QueryType;
import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlAndExpression;
import com.obriro.jpa.ql.psi.JpqlBetweenExpression;
import com.obriro.jpa.ql.psi.JpqlBooleanComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlBooleanLiteral;
import com.obriro.jpa.ql.psi.JpqlBracketArithmeticExpression;
import com.obriro.jpa.ql.psi.JpqlDatetimeFunctionExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlExpressionTypeHolder;
import com.obriro.jpa.ql.psi.JpqlInExpression;
import com.obriro.jpa.ql.psi.JpqlInputParameter;
import com.obriro.jpa.ql.psi.JpqlMultipleExpression;
import com.obriro.jpa.ql.psi.JpqlNotExpression;
import com.obriro.jpa.ql.psi.JpqlNullComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlNullExpression;
import com.obriro.jpa.ql.psi.JpqlNullifExpression;
import com.obriro.jpa.ql.psi.JpqlNumericFunctionExpression;
import com.obriro.jpa.ql.psi.JpqlNumericLiteral;
import com.obriro.jpa.ql.psi.JpqlOrExpression;
import com.obriro.jpa.ql.psi.JpqlPlusExpression;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlStringExpression;
import com.obriro.jpa.ql.psi.JpqlStringFunctionExpression;
import com.obriro.jpa.ql.psi.JpqlStringLiteral;
import com.obriro.jpa.ql.psi.JpqlUnaryArithmeticExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.impl.JpqlCompositeElementImpl;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiType;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UParameter;
import org.jetbrains.uast.UastContextKt;

public class JpqlExpressionMixin extends
        JpqlCompositeElementImpl implements JpqlExpressionTypeHolder {

    public JpqlExpressionMixin(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public QueryType getType() {

        // The visitor is an anonymous class, so it writes its answer into this holder instead of a
        // local variable. The starting UNKNOWN is what callers get for any node kind the visitor
        // does not override.
        AtomicReference<QueryType> type = new AtomicReference<>(QueryType.UNKNOWN);
        // There is no visitElement override, so nothing here walks into children. The visit
        // methods below act on the node passed to them, and nested operands are typed only where a
        // method calls getType on them.
        this.accept(new JpqlVisitor() {
            @Override
            public void visitNumericLiteral(@NotNull JpqlNumericLiteral o) {
                type.set(QueryType.NUMERIC);
            }

            @Override
            public void visitNumericFunctionExpression(@NotNull JpqlNumericFunctionExpression o) {
                type.set(QueryType.NUMERIC);
            }

            @Override
            public void visitUnaryArithmeticExpression(@NotNull JpqlUnaryArithmeticExpression o) {
                type.set(QueryType.NUMERIC);
            }

            @Override
            public void visitMultipleExpression(@NotNull JpqlMultipleExpression o) {
                type.set(QueryType.NUMERIC);
            }

            @Override
            public void visitPlusExpression(@NotNull JpqlPlusExpression o) {
                type.set(QueryType.NUMERIC);
            }

            @Override
            public void visitBooleanLiteral(@NotNull JpqlBooleanLiteral o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitBooleanComparisonExpression(@NotNull JpqlBooleanComparisonExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitStringLiteral(@NotNull JpqlStringLiteral o) {
                type.set(QueryType.STRING);
            }

            @Override
            public void visitStringExpression(@NotNull JpqlStringExpression o) {
                type.set(QueryType.STRING);
            }

            @Override
            public void visitStringFunctionExpression(@NotNull JpqlStringFunctionExpression o) {
                type.set(QueryType.STRING);
            }

            @Override
            public void visitDatetimeFunctionExpression(@NotNull JpqlDatetimeFunctionExpression o) {
                type.set(QueryType.DATE);
            }

            @Override
            public void visitInExpression(@NotNull JpqlInExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitBetweenExpression(@NotNull JpqlBetweenExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitOrExpression(@NotNull JpqlOrExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitAndExpression(@NotNull JpqlAndExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitNotExpression(@NotNull JpqlNotExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitNullExpression(@NotNull JpqlNullExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitNullComparisonExpression(@NotNull JpqlNullComparisonExpression o) {
                type.set(QueryType.BOOLEAN);
            }

            @Override
            public void visitNullifExpression(@NotNull JpqlNullifExpression o) {
                // NULLIF(a, b) has the type of a (nothing while the arguments are still being typed).
                List<JpqlExpression> arguments = o.getExpressionList();
                type.set(arguments.isEmpty() ? QueryType.UNKNOWN : arguments.get(0).getType());
            }

            @Override
            public void visitReferenceExpression(@NotNull JpqlReferenceExpression o) {

                // The Java type comes from JpqlReferenceExpression.getPsiType; if that returns the
                // String type, for example, getQueryType yields STRING.
                PsiType psiType = o.getPsiType();
                QueryType queryType = getQueryType(psiType);

                type.set(queryType);
            }

            @Override
            public void visitAliasDeclaration(@NotNull JpqlAliasDeclaration o) {
                // An alias has the type of the expression it names, found by calling getType on
                // that expression. A chain of aliases or brackets recurses once per level.
                type.set(o.getExpression().getType());
            }

            @Override
            public void visitBracketArithmeticExpression(@NotNull JpqlBracketArithmeticExpression o) {
                // Parentheses do not change the type: (a + b) is NUMERIC because its inner plus
                // expression is.
                type.set(o.getExpression().getType());
            }

            @Override
            public void visitInputParameter(@NotNull JpqlInputParameter o) {

                // Input parameters carry references contributed by providers (see
                // JpqlInputParameterMixin). Only the first is used, and with none the type stays
                // UNKNOWN.
                PsiReference[] references = o.getReferences();
                if (references.length > 0) {
                    PsiElement element = references[0].resolve();

                    // UAST conversion lets the resolved target be a method parameter in any UAST
                    // language. If the target is not a parameter, nothing is set and the result
                    // stays UNKNOWN.
                    UParameter uParameter = UastContextKt.toUElement(element, UParameter.class);
                    if (uParameter != null){
                        PsiType psiType = uParameter.getType();
                        QueryType queryType = getQueryType(psiType);
                        type.set(queryType);
                    }
                }
            }

            // Order matters: numeric, string, boolean and date checks run before the class
            // fallback, so boxed, text or date types never become QueryClassType.
            private QueryType getQueryType(PsiType psiType) {

                // An absent Java type gives UNKNOWN rather than a guess.
                if (psiType == null) {
                    return QueryType.UNKNOWN;
                }

                if (JpqlTypeUtil.isNumeric(psiType)) {
                    return QueryType.NUMERIC;
                } else if (JpqlTypeUtil.isString(psiType)) {
                    return QueryType.STRING;
                } else if (JpqlTypeUtil.isBoolean(psiType)) {
                    return QueryType.BOOLEAN;
                } else if (JpqlTypeUtil.isDate(psiType)) {
                    return QueryType.DATE;
                } else if (psiType instanceof PsiClassType psiClassType) {

                    // Only class types that resolve to a class with a qualified name become
                    // QueryClassType. An unresolved class, or one without a qualified name such as
                    // a local or anonymous class, falls through to UNKNOWN.
                    PsiClass psiClass = psiClassType.resolve();
                    if (psiClass != null && psiClass.getQualifiedName() != null) {
                        return new QueryClassType(psiClass);
                    }
                }

                return QueryType.UNKNOWN;
            }
        });
        // Returns UNKNOWN when the node's kind has no override above, or when an input parameter
        // could not be resolved to a typed parameter.
        return type.get();
    }
}
