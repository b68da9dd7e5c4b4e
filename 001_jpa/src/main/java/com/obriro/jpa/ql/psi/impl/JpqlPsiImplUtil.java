/*
 * Static helpers behind JPQL reference expressions: they build the poly-variant reference, choose
 * the navigation target, find the inner expression and work out a PsiType. getPsiType
 * multi-resolves the reference, uses only the first result, and turns an entity, attribute, alias,
 * class or field target into a Java type, recursing through aliases. isConstructorReferenceElement
 * tells whether a reference sits inside a constructor expression but outside all of its items,
 * such as the class name after NEW rather than an argument.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.ql.codeinside.JpqlAttributeResolveResult;
import com.obriro.jpa.ql.codeinside.JpqlEntityResolveResult;
import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlConstructorExpression;
import com.obriro.jpa.ql.psi.JpqlConstructorItem;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

public class JpqlPsiImplUtil {
    // 获取引用
    public static PsiPolyVariantReferenceBase<JpqlReferenceExpression> getReference(JpqlReferenceExpression element) {
        // Each call builds a new JpqlReference; nothing is cached.
        return new JpqlReference(element);
    }

    // 获取导航元素
    public static PsiElement getNavigationElement(JpqlReferenceExpression element) {
        // Navigation lands on the identification variable, not on the whole reference expression.
        return element.getIdentificationVariable();
    }

    // 获取子表达式
    @Nullable
    public static JpqlExpression getExpression(JpqlReferenceExpression element) {
        // findChildOfType searches all descendants, not just direct children, and returns the
        // first match or null.
        return PsiTreeUtil.findChildOfType(element, JpqlExpression.class);
    }

    // 获取PSI类型
    public static PsiType getPsiType(JpqlReferenceExpression referenceExpression) {
        // 获取可能的解析结果
        ResolveResult[] results = referenceExpression.getReference()
                .multiResolve(false);

        // 提取首个结果
        ResolveResult res = results.length > 0 ? results[0] : null;

        // Only the first resolve result is used; no result gives null.
        if (res == null) return null;

        // 获取解析到的元素
        PsiElement element = res.getElement();
        // A result that has no element is treated the same as no result.
        if (element == null) return null;

        // 根据结果类型进行特殊处理
        if (res instanceof JpqlEntityResolveResult) {
            // Result kinds are checked before element kinds, so entity and attribute results
            // decide the type even when their element is also a PsiClass or PsiField.
            JpqlEntityResolveResult entityResult = (JpqlEntityResolveResult) res;
            PsiClass psiClass = entityResult.entity().getPsiElement();
            // The entity's class becomes a class type through the project's element factory.
            return PsiElementFactory.getInstance(psiClass.getProject()).createType(psiClass);
        } else if (res instanceof JpqlAttributeResolveResult) {
            JpqlAttributeResolveResult attributeResult = (JpqlAttributeResolveResult) res;
            Attribute attribute = attributeResult.attribute();
            // A field-backed attribute gives the field's declared type and a method-backed one
            // gives the return type; any other member kind falls through to the final null.
            PsiMember psiMember = attribute.getPsiMember();

            // 根据成员类型进一步处理
            if (psiMember instanceof PsiField) {
                return ((PsiField) psiMember).getType();
            } else if (psiMember instanceof PsiMethod) {
                return ((PsiMethod) psiMember).getReturnType();
            }
        } else if (element instanceof JpqlAliasDeclaration) {
            // 处理别名引用
            JpqlExpression aliasedExpression = ((JpqlAliasDeclaration) element).getExpression();
            // Only aliases of reference expressions are followed, by recursing into their type; an
            // alias of a path such as a.b gets the type of a.b, while any other aliased expression
            // gives null.
            if (aliasedExpression instanceof JpqlReferenceExpression) {
                return ((JpqlReferenceExpression) aliasedExpression).getPsiType();
            }
        } else if (element instanceof PsiClass) {
            // 直接处理PsiClass
            return PsiElementFactory.getInstance(element.getProject()).createType((PsiClass) element);
        } else if (element instanceof PsiField) {
            return ((PsiField) element).getType();
        }

        return null;
    }

    // 检查是否为构造函数引用元素
    public static boolean isConstructorReferenceElement(JpqlReferenceExpression element) {
        // 寻找父构造表达式
        JpqlConstructorExpression constructorExpression = PsiTreeUtil.getParentOfType(element, JpqlConstructorExpression.class);
        // 寻找父构造项
        JpqlConstructorItem constructorItem = PsiTreeUtil.getParentOfType(element, JpqlConstructorItem.class);
        // 当存在父构造表达式且不存在父构造项时，返回true
        return constructorExpression != null && constructorItem == null;
    }
}
