/*
 * Tells the IDE which members of JPA-mapped classes are used or written by code it cannot see, so
 * unused warnings stay quiet. A no-arg constructor counts as used when its class has an entity,
 * embeddable or mapped-superclass annotation. A field of such a class counts as written when every
 * parameterized constructor with a body definitely assigns it, or when there is no such
 * constructor. Any element with an injection annotation also counts as written, and reads are
 * never reported as implicit.
 */
package com.obriro.jpa.highlighting

import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.codeInsight.daemon.impl.analysis.HighlightControlFlowUtil
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiField
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiModifierListOwner
import com.obriro.jpa.api.constants.JpaAnnotationConstants

class JpaImplicitUsageProvider : ImplicitUsageProvider {
    override fun isImplicitUsage(element: PsiElement): Boolean {
        if (element !is PsiMethod) {
            return false
        }
        if (!element.isConstructor) {
            return false
        }
        if (element.parameterList.parametersCount == 0) {
            val containingClass = element.containingClass
            return isEntityClass(containingClass ?: return false)
        }
        return false
    }

    override fun isImplicitRead(element: PsiElement): Boolean {
        return false
    }

    override fun isImplicitWrite(element: PsiElement): Boolean {
        if (element is PsiField) {
            val containingClass = element.containingClass
            if (containingClass != null && isEntityClass(containingClass)) {
                val isFieldConstructorInited = isFieldInitOfConstructor(element, containingClass.constructors)
                if (isFieldConstructorInited) {
                    return true
                }
            }
        }
        // Reached for non-fields and for entity fields that some constructor leaves unassigned, so
        // injection annotations can still mark them written.
        return isAnnotated(element, injectAnnotations)
    }

    private fun isAnnotated(element: PsiElement, annotations: List<String>): Boolean {
        return element is PsiModifierListOwner && AnnotationUtil.isAnnotated(element, annotations, 0)
    }

    private fun isEntityClass(element: PsiClass): Boolean {
        return AnnotationUtil.isAnnotated(element, entityAnnotations, 0)
    }

    private fun isFieldInitOfConstructor(field: PsiField, constructors: Array<PsiMethod>): Boolean {
        // Only constructors that take parameters and have a body are checked; a class with just a
        // no-arg constructor therefore yields true.
        val checkedConstructors = constructors.filter { it.hasParameters() && it.body != null }
        if (checkedConstructors.isEmpty()) {
            // no parameterized constructors with a body to check
            return true
        }
        for (constructor in checkedConstructors) {
            // the field must be assigned in every parameterized constructor
            val body = constructor.body!!
            if (!HighlightControlFlowUtil.variableDefinitelyAssignedIn(field, body)) {
                return false
            }
        }
        return true
    }
}

/**
 * All names each constant returns from all() are spread into one flat list; flag 0 passed to
 * isAnnotated means only annotations declared directly on the element match.
 */
internal val entityAnnotations =  listOf(
    *JpaAnnotationConstants.ENTITY.all(),
    *JpaAnnotationConstants.EMBEDDABLE.all(),
    *JpaAnnotationConstants.MAPPED_SUPERCLASS.all(),
)

val injectAnnotations = listOf(
    *JpaAnnotationConstants.PERSISTENCE_CONTEXT.all(),
    *JpaAnnotationConstants.PERSISTENCE_UNIT.all(),
    *JpaAnnotationConstants.PERSISTENCE_CONTEXT.all(),
)
