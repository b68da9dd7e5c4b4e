/*
 * Comparison node exposing its compared expressions as a plain list, together with visitor
 * dispatch. No getter picks a left or right side, so callers index the list themselves and must
 * allow for fewer entries than expected.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlBooleanComparisonExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlBooleanComparisonExpressionImpl extends JpqlExpressionImpl implements JpqlBooleanComparisonExpression {
    public JpqlBooleanComparisonExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitBooleanComparisonExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public List<JpqlExpression> getExpressionList() {
        // Direct expression children in source order, for "a = b" the list [a, b]; an empty list,
        // never null, when none were parsed.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    }
}
