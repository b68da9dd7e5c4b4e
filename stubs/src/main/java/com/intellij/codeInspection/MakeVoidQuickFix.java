// Stand-in for the IDE's com.intellij.codeInspection.MakeVoidQuickFix: makes the method of the
// problem element return void and drops the values of its return statements.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiLambdaExpression;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReturnStatement;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.PsiTypes;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MakeVoidQuickFix implements LocalQuickFix {
    private final Set<? extends PsiMethod> myMethodsToSkip;

    /**
     * @param methodsToSkip methods the fix leaves alone; null for none
     */
    public MakeVoidQuickFix(@Nullable Set<? extends PsiMethod> methodsToSkip) {
        myMethodsToSkip = methodsToSkip == null ? Set.of() : methodsToSkip;
    }

    @Override
    public @NotNull String getFamilyName() {
        return "Make method 'void'";
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
        PsiMethod method = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), PsiMethod.class, false);
        PsiTypeElement returnTypeElement = method == null ? null : method.getReturnTypeElement();
        if (returnTypeElement == null || myMethodsToSkip.contains(method)) return;
        PsiElementFactory factory = JavaPsiFacade.getElementFactory(project);
        if (method.getBody() != null) {
            for (PsiReturnStatement statement : PsiTreeUtil.findChildrenOfType(method.getBody(), PsiReturnStatement.class)) {
                // Returns of lambdas and local classes inside the method stay as they are.
                if (statement.getReturnValue() != null && PsiTreeUtil.getParentOfType(statement, PsiMethod.class, PsiLambdaExpression.class) == method) {
                    statement.replace(factory.createStatementFromText("return;", statement));
                }
            }
        }
        returnTypeElement.replace(factory.createTypeElement(PsiTypes.voidType()));
    }
}
