/*
 * Range test node that derives its three roles from the position of its direct expression
 * children. All three role getters call getExpressionList and index into it, so the first child is
 * the tested operand, the second the lower bound and the third the upper bound.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlBetweenExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlBetweenExpressionImpl extends JpqlExpressionImpl implements JpqlBetweenExpression {
    public JpqlBetweenExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitBetweenExpression(this);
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
        return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    }

    @NotNull
    @Override
    public JpqlExpression getOperand() {
        // Assumes at least one expression child; with an empty list get(0) throws instead of
        // returning null.
        List<JpqlExpression> expressionList = getExpressionList();
        return expressionList.get(0);
    }

    @Nullable
    @Override
    public JpqlExpression getSince() {
        List<JpqlExpression> expressionList = getExpressionList();
        // Size checks let a partly parsed range still answer: for "x BETWEEN 1 AND 10" the list is
        // [x, 1, 10] and this returns 1, while for "x BETWEEN" the list is [x] and this returns
        // null.
        if (expressionList.size() < 2) return null;
        return expressionList.get(1);
    }

    @Nullable
    @Override
    public JpqlExpression getUntil() {
        List<JpqlExpression> expressionList = getExpressionList();
        // Needs three children: [x, 1, 10] gives 10, but [x, 1] gives null, so callers must handle
        // a missing upper bound.
        if (expressionList.size() < 3) return null;
        return expressionList.get(2);
    }
}
