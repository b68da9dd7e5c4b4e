/*
 * Colors the Y in an X.Y path as an attribute. For each reference expression, it skips class names
 * after new and checks whether the identification variable directly follows a dot leaf. A match is
 * painted with JpqlSyntaxHighlighter.ATTRIBUTE.
 */
package com.obriro.jpa.ql.highlight;

import com.obriro.jpa.ql.psi.JpqlIdentificationVariable;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.obriro.jpa.ql.psi.JpqlVisitor;
import com.obriro.jpa.ql.psi.impl.JpqlPsiImplUtil;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

/**
 * 高亮 JPQL 中 X.Y 形式的属性引用
 */
public class JpqlAnnotator implements Annotator {

    @Override
    public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        element.accept(new JpqlVisitor() {
            @Override
            public void visitReferenceExpression(@NotNull JpqlReferenceExpression referenceExpression) {
                JpqlIdentificationVariable identificationVariable = referenceExpression.getIdentificationVariable();
                if (JpqlPsiImplUtil.isConstructorReferenceElement(referenceExpression)) {
                    // new Class 中的Class类名，不做高亮
                    return;
                }
                // Only the immediate previous sibling is checked, so the leading X of a path, with
                // no dot before it, keeps the identifier color from the lexer.
                PsiElement prevSibling = identificationVariable.getPrevSibling();
                IElementType elementType = prevSibling instanceof LeafPsiElement ? ((LeafPsiElement) prevSibling).getElementType() : null;
                if (elementType == JpqlTypes.DOT) {
                    // X.Y，Y 属性者高亮
                    highlight(holder, identificationVariable, JpqlSyntaxHighlighter.ATTRIBUTE);
                }
            }
        });
    }

    private void highlight(@NotNull AnnotationHolder holder, JpqlIdentificationVariable identificationVariable, TextAttributesKey textAttributesKey) {
        // 用于移除原来节点的颜色信息
        holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                .range(identificationVariable)
                // 移除颜色
                .enforcedTextAttributes(TextAttributes.ERASE_MARKER)
                .create();

        holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                .range(identificationVariable)
                // 增加颜色
                .textAttributes(textAttributesKey)
                .create();
    }
}
