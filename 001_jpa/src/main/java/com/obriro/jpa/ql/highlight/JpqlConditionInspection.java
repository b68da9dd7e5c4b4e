/*
 * Type-checks JPQL conditions while they are being edited. The visitor handles comparison, IN,
 * BETWEEN, LIKE and boolean comparison expressions and works out the type each operand should
 * have. It passes each operand to checkType, which compares the operand's resolved QueryType with
 * that expected type. A mismatch is reported as a problem that names the expected type, while an
 * operand whose type cannot be resolved is only marked as a warning. Each visit method calls super
 * first, so the base visitor's handling runs before these checks.
 */
package com.obriro.jpa.ql.highlight;

import com.obriro.jpa.ql.codeinside.QueryType;
import com.obriro.jpa.ql.psi.JpqlBetweenExpression;
import com.obriro.jpa.ql.psi.JpqlBooleanComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlInExpression;
import com.obriro.jpa.ql.psi.JpqlInItem;
import com.obriro.jpa.ql.psi.JpqlLikeExpression;
import com.obriro.jpa.ql.psi.JpqlLiteral;
import com.obriro.jpa.ql.psi.JpqlSimpleSelectClause;
import com.obriro.jpa.ql.psi.JpqlSubqueryExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * JPQL 校验，在编写时高亮提示，属于开发时期提供的帮助，不是语法解析时期
 *
 * 例如：where o.id = 'abc' 这种写法并没有语法问题，但是在真实执行时会报错。
 */
public class JpqlConditionInspection extends LocalInspectionTool {
    @Override
    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly, @NotNull LocalInspectionToolSession session) {
        return new JpqlVisitor() {
            @Override
            public void visitComparisonExpression(@NotNull JpqlComparisonExpression element) {
                super.visitComparisonExpression(element);
                List<JpqlExpression> expressionList = element.getExpressionList();
                // With fewer than two operands there is nothing to compare. Otherwise the left
                // operand's type becomes the expected type for the right one: NUMERIC on the left
                // and STRING on the right reports a mismatch on the right side.
                if (expressionList.size() < 2) {
                    return;
                }
                JpqlExpression exprLeft = element.getLeft();
                QueryType exprLeftType = exprLeft.getType();
                JpqlExpression exprRight = element.getRight();
                checkType(exprRight, exprLeftType);
            }

            @Override
            public void visitInExpression(@NotNull JpqlInExpression element) {
                super.visitInExpression(element);
                List<JpqlExpression> expressionList = element.getExpressionList();
                JpqlExpression exprLeft = expressionList.get(0);
                QueryType exprLeftType = exprLeft.getType();
                // Without a left type there is nothing to check the list or the subquery against.
                if (exprLeftType == null) {
                    return;
                }
                // A single expression means the right side is a list of IN items. Only items that
                // hold a literal are checked, and any other item is skipped.
                if (expressionList.size() == 1) {
                    List<JpqlInItem> inItemList = element.getInItemList();
                    for (JpqlInItem jpqlInItem : inItemList) {
                        JpqlLiteral literal = jpqlInItem.getLiteral();
                        if (literal != null) {
                            checkType(literal.getExpression(), exprLeftType);
                        }
                    }
                } else {
                    JpqlExpression exprRight = expressionList.get(1);
                    // 判断一下是否 子查询
                    if (exprRight instanceof JpqlSubqueryExpression) {
                        JpqlSubqueryExpression subqueryExpression = (JpqlSubqueryExpression) exprRight;
                        JpqlSimpleSelectClause simpleSelectClause = subqueryExpression.getSimpleSelectClause();
                        JpqlExpression selectClauseExpression = simpleSelectClause.getExpression();
                        checkType(selectClauseExpression, exprLeftType);
                    } else {
                        checkType(exprRight, exprLeftType);
                    }
                }
            }

            @Override
            public void visitBetweenExpression(@NotNull JpqlBetweenExpression element) {
                super.visitBetweenExpression(element);
                List<JpqlExpression> expressionList = element.getExpressionList();
                // BETWEEN is checked only once the operand and both bounds are present.
                if (expressionList.size() < 3) {
                    return;
                }

                JpqlExpression exprLeft = element.getOperand();
                QueryType leftQueryType = exprLeft.getType();
                // Only NUMERIC, STRING and DATE operands can bound a range. Any other type,
                // including a null or UNKNOWN one, is flagged on the operand itself.
                if (leftQueryType != QueryType.NUMERIC && leftQueryType != QueryType.STRING && leftQueryType != QueryType.DATE) {
                    // 左边类型必须为数字/字符串/日期类型
                    holder.registerProblem(exprLeft, JpaBundle.message("inspection.jpql.between.type"), new LocalQuickFix[0]);
                }

                JpqlExpression lowerBound = element.getSince();
                // Both bounds must match the operand's type. If that type is null or UNKNOWN,
                // checkType returns at once and the bounds go unchecked.
                checkType(lowerBound, leftQueryType);

                JpqlExpression upperBound = element.getUntil();
                checkType(upperBound, leftQueryType);
            }

            @Override
            public void visitLikeExpression(@NotNull JpqlLikeExpression element) {
                super.visitLikeExpression(element);
                List<JpqlExpression> expressionList = element.getExpressionList();
                // Every LIKE operand, the pattern included, must resolve to STRING.
                for (JpqlExpression expression : expressionList) {
                    checkType(expression, QueryType.STRING);
                }
            }

            @Override
            public void visitBooleanComparisonExpression(@NotNull JpqlBooleanComparisonExpression element) {
                super.visitBooleanComparisonExpression(element);
                List<JpqlExpression> expressionList = element.getExpressionList();
                // Every operand of the boolean comparison must resolve to BOOLEAN.
                for (JpqlExpression expression : expressionList) {
                    checkType(expression, QueryType.BOOLEAN);
                }
            }

            private void checkType(JpqlExpression expression, QueryType expectedType) {
                // A null or UNKNOWN expected type gives nothing to compare with, and a null
                // expression has no side to check.
                if (expectedType == null || expectedType == QueryType.UNKNOWN || expression == null) {
                    return;
                }
                final QueryType expressionType = expression.getType();
                // An unresolved type is reported as a warning and then returns, so it is never
                // also reported as a mismatch.
                if (expressionType == QueryType.UNKNOWN) {
                    holder.registerProblem(expression, JpaBundle.message("inspection.jpql.type.unable.to.resolve"), ProblemHighlightType.WARNING, new LocalQuickFix[0]);
                    return;
                }

                // A mismatch is registered without an explicit highlight type, so it uses the
                // holder's default rather than the WARNING above.
                if (!expectedType.equals(expressionType)) {
                    holder.registerProblem(expression, JpaBundle.message("inspection.jpql.type.must.be", expectedType), new LocalQuickFix[0]);
                }
            }

        };
    }

}
