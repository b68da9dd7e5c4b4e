/*
 * Attaches a reference to the unitName value of the persistence-context annotations listed in
 * JpaAnnotationConstants, so that value can lead to a persistence unit. The registered pattern
 * selects those annotation member values. The provider then evaluates each one to a compile-time
 * String and wraps it in a PersistenceUnitNameReference.
 */
package com.obriro.jpa

import com.obriro.jpa.api.constants.JpaAnnotationConstants
import com.intellij.patterns.PsiJavaPatterns
import com.intellij.patterns.StandardPatterns
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiAnnotationMemberValue
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.util.ProcessingContext

class PersistenceContextReferenceContributor : PsiReferenceContributor() {
	override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
		registrar.registerReferenceProvider(
			PsiJavaPatterns.psiElement(PsiAnnotationMemberValue::class.java)
				.annotationParam(
					StandardPatterns.string().oneOf(
						*JpaAnnotationConstants.PERSISTENCE_CONTEXT.all(),
					),
					"unitName",
				),
			object : PsiReferenceProvider() {
				override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
					// Anything other than an annotation member value gets no references.
					val memberValue = element as? PsiAnnotationMemberValue ?: return PsiReference.EMPTY_ARRAY
					// Constant expressions such as a static final String field are folded to their
					// value. A non-constant or non-String expression yields no reference.
					val constant = JavaPsiFacade.getInstance(memberValue.project)
						.constantEvaluationHelper.computeConstantExpression(memberValue, false) as? String
						?: return PsiReference.EMPTY_ARRAY
					return arrayOf(PersistenceUnitNameReference(memberValue, constant))
				}
			}
		)
	}
}
