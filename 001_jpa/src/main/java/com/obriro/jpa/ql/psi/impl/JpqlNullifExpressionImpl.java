/*
 * PSI expression node whose operands are a list of child expressions; Jpql visitors receive it
 * through visitNullifExpression, and getExpressionList returns the operands in order.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlNullifExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpqlNullifExpressionImpl extends JpqlExpressionImpl implements JpqlNullifExpression {

    public JpqlNullifExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final JpqlVisitor visitor) {
        visitor.visitNullifExpression(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // A JpqlVisitor gets visitNullifExpression; any other visitor uses the superclass path.
        if (visitor instanceof JpqlVisitor) accept((JpqlVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public List<JpqlExpression> getExpressionList() {
        // Gathers direct JpqlExpression children only, in source order; keywords, parentheses and
        // commas are not expressions and are left out, and a tree missing operands yields a
        // shorter or empty list rather than an error.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, JpqlExpression.class);
    }
}
