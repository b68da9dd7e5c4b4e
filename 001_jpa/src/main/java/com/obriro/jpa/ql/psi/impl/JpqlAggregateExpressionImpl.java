/*
 * Gives an aggregate expression node in the query syntax tree its visitor dispatch and typed child
 * lookups. The two accept overloads route a query-language visitor to its aggregate callback. The
 * two getters each look for the first direct child of one type, an aggregate function item or a
 * count item, and return null when the node has none.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAggregateExpression;
import com.obriro.jpa.ql.psi.JpqlAggregateFunctionItem;
import com.obriro.jpa.ql.psi.JpqlCountItem;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The impl for {@link JpqlAggregateExpression}.
 *
 */
public class JpqlAggregateExpressionImpl extends JpqlExpressionImpl implements JpqlAggregateExpression {
    public JpqlAggregateExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitAggregateExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Query-language visitors go to the typed overload; any other visitor falls back to the
        // superclass handling, so generic tree walks still reach this node.
        if (visitor instanceof JpqlVisitor) {
            accept((JpqlVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    @Override
    public JpqlAggregateFunctionItem getAggregateFunctionItem() {
        return findChildByClass(JpqlAggregateFunctionItem.class);
    }

    @Nullable
    @Override
    public JpqlCountItem getCountItem() {
        return findChildByClass(JpqlCountItem.class);
    }
}
