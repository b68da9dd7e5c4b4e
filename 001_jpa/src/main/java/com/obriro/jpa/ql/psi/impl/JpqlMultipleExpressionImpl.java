/*
 * PSI node holding a list of child expressions; Jpql visitors receive it through
 * visitMultipleExpression, and callers read its operands through getExpressionList.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlMultipleExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlMultipleExpressionImpl extends JpqlExpressionImpl implements JpqlMultipleExpression {

    public JpqlMultipleExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitMultipleExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // A JpqlVisitor gets the typed callback; any other visitor falls back to the inherited
        // generic handling, so general tree walkers still reach this node.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public List<JpqlExpression> getExpressionList() {
        // Collects only direct children that are JpqlExpression instances, in source order; tokens
        // and other children are skipped, so the list may be empty.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    }
}
