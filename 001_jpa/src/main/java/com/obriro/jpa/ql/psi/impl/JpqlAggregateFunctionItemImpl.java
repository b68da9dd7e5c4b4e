/*
 * Wraps an aggregate function item node, sending query-language visitors to their matching
 * callback and exposing the one expression child the node is expected to hold.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAggregateFunctionItem;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class JpqlAggregateFunctionItemImpl extends JpqlCompositeElementImpl implements JpqlAggregateFunctionItem {
    public JpqlAggregateFunctionItemImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitAggregateFunctionItem(this);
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
    public JpqlExpression getExpression() {
        // Unlike the nullable lookups elsewhere, findNotNullChildByClass never returns null: a
        // node with no direct expression child fails here rather than handing back null, so call
        // it only on nodes that contain that expression.
        return findNotNullChildByClass(JpqlExpression.class);
    }
}
