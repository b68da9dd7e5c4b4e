/*
 * Widens the search scope of members declared in JPA entity, mapped-superclass or embeddable
 * classes, so that usage searches also look in JPQL and HQL files across the project.
 * getAdditionalUseScope takes the member's containing class and checks its annotations through
 * isEntity. For a match it returns the project scope narrowed to the two query file types.
 * Otherwise it adds nothing.
 */
package com.obriro.jpa.ql

import com.obriro.jpa.api.constants.JpaAnnotationConstants
import com.intellij.codeInsight.AnnotationUtil
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiMember
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.search.UseScopeEnlarger

class JpaUseScopeEnlarger : UseScopeEnlarger() {
    private fun isEntity(psiClass: PsiClass): Boolean {
        return AnnotationUtil.isAnnotated(
            psiClass, listOf(
                JpaAnnotationConstants.ENTITY.fqn(psiClass),
                JpaAnnotationConstants.MAPPED_SUPERCLASS.fqn(psiClass),
                JpaAnnotationConstants.EMBEDDABLE.fqn(psiClass)
            ), 0
        )
    }

    override fun getAdditionalUseScope(element: PsiElement): SearchScope? {
        if (element is PsiMember) {
            val psiClass = element.containingClass ?: return null
            if (isEntity(psiClass)) return GlobalSearchScope.getScopeRestrictedByFileTypes(
                GlobalSearchScope.projectScope(element.project), QlFileType.JPQL_FILE_TYPE, QlFileType.HQL_FILE_TYPE)
        }
        return null
    }
}
