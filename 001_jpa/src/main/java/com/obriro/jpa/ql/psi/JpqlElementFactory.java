/*
 * Builds JPQL PSI nodes from text by parsing a small synthetic statement and pulling the wanted
 * node out of the tree. Every public method funnels into createElement, which works only when the
 * project's PsiFileFactory is a PsiFileFactoryImpl; otherwise, and when the expected node is not
 * found, null comes back, so callers must check for it.
 */
package com.obriro.jpa.ql.psi;

import com.obriro.jpa.ql.JpqlLanguage;
import com.intellij.lang.Language;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

public class JpqlElementFactory {

    private static final Logger LOG = Logger.getInstance(JpqlElementFactory.class);

    public static JpqlIdentificationVariable createIdentifier(String text, Project project) {
        // For text 'name' this parses 'select name from o' and returns the first identification
        // variable found depth-first.
        JpqlStatement statement = createStatement("select %s from o".formatted(text), project);
        JpqlIdentificationVariable identificationVariable = PsiTreeUtil.findChildOfType(statement, JpqlIdentificationVariable.class);
        if (identificationVariable == null) {
            LOG.error("Error create element: (" + text + ")");
            return null;
        }
        return identificationVariable;
    }

    public static JpqlStatement createStatement(String jpqlText,
                                                Project project) {
        // Parses in JpqlLanguage; the overload below takes the language from the caller.
        return (JpqlStatement) createElement(project, jpqlText, JpqlLanguage.INSTANCE, JpqlTypes.STATEMENT, null);
    }

    public static JpqlStatement createStatement(Project project, String jpqlText,
                                                Language language) {
        return (JpqlStatement) createElement(project, jpqlText, language, JpqlTypes.STATEMENT, null);
    }

    public static JpqlReferenceExpression createReference(Project project, String fqn, PsiElement context) {
        // For fqn 'a.b.Dto' this parses 'select new a.b.Dto(o) from Object o' and returns the
        // constructor's type reference; context only feeds the error message.
        JpqlStatement statement = createStatement("select new %s(o) from Object o".formatted(fqn), project);
        JpqlConstructorExpression constructorExpression = PsiTreeUtil.findChildOfType(statement, JpqlConstructorExpression.class);
        JpqlReferenceExpression referenceExpression = constructorExpression == null ? null : constructorExpression.getReferenceExpression();
        if (referenceExpression == null) {
            LOG.error("Error create element for: " + context + " (" + fqn + ")");
            return null;
        }
        return referenceExpression;
    }

    public static JpqlCompositeElement createElement(Project project,
                                                     String text,
                                                     Language language,
                                                     IElementType type,
                                                     PsiElement context) {
        // Parses text as a node of the given type via createElementFromText; a non-JPQL result is
        // logged and gives null, while a factory of another class gives null without logging.
        PsiFileFactory factory = PsiFileFactory.getInstance(project);
        if (factory instanceof PsiFileFactoryImpl) {
            PsiElement psiElement = ((PsiFileFactoryImpl) factory).createElementFromText(text, language, type, context);
            if (psiElement instanceof JpqlCompositeElement) {
                return (JpqlCompositeElement) psiElement;
            }
            LOG.error("Error create element for: " + language + " (" + text + ") " + psiElement);
        }
        return null;
    }

}
