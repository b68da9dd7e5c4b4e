/*
 * Expression node that joins several operand expressions, offering visitor dispatch and a list of
 * its operands. The list is rebuilt from the tree on each call, so it always reflects the node's
 * current children.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlAndExpression;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlAndExpressionImpl extends JpqlExpressionImpl implements JpqlAndExpression {
    public JpqlAndExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitAndExpression(this);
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
        // Collects direct expression children in source order; a node with none yields an empty
        // list, and expressions nested inside an operand are not flattened into it.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    }
}
