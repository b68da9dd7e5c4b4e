package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.mixin.JpqlExpressionMixin;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * Base of every expression node. Abstract: the parser never leaves a plain EXPRESSION node in the
 * tree, and getType() comes from JpqlExpressionMixin.
 */
public abstract class JpqlExpressionImpl extends JpqlExpressionMixin implements JpqlExpression {

    public JpqlExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull JpqlVisitor visitor) {
        visitor.visitExpression(this);
    }
}
