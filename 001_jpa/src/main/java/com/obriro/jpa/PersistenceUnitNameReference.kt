/*
 * Resolves a persistence unit name to the name attribute of the matching persistence-unit entry in
 * a persistence.xml. It walks the files named persistence.xml in the element's module and its
 * dependencies and reads each through the Persistence DOM model. The walk stops at the first unit
 * whose name equals the given one.
 */
package com.obriro.jpa

import com.obriro.jpa.model.xml.Persistence
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiAnnotationMemberValue
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiPolyVariantReferenceBase
import com.intellij.psi.ResolveResult
import com.intellij.psi.search.FilenameIndex
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomManager
import com.intellij.util.xml.GenericAttributeValue

class PersistenceUnitNameReference(
	element: PsiAnnotationMemberValue,
	private val unitName: String,
) : PsiPolyVariantReferenceBase<PsiAnnotationMemberValue>(element, true) {
	override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
		// An element that belongs to no module resolves to nothing.
		val module = ModuleUtilCore.findModuleForPsiElement(element) ?: return ResolveResult.EMPTY_ARRAY
		var unitElement: GenericAttributeValue<String>? = null
		FilenameIndex.processFilesByName(
			"persistence.xml",
			false,
			GlobalSearchScope.moduleWithDependenciesScope(module),
		) { file ->
			val xmlFile = PsiManager.getInstance(module.project).findFile(file) as? XmlFile ?: return@processFilesByName true
			val domFileElement = DomManager.getDomManager(module.project).getFileElement(xmlFile, Persistence::class.java)
				?: return@processFilesByName true
			val persistenceUnits = domFileElement.rootElement.persistenceUnits
			for (persistenceUnit in persistenceUnits) {
				if (persistenceUnit.name.value == unitName) {
					unitElement = persistenceUnit.name
					// Returning false ends the whole search, so with duplicate names the first
					// file and unit visited win.
					return@processFilesByName false
				}
			}
			true
		}

		// Yields at most one result, or none when no unit matched or the attribute has no XML
		// element behind it.
		return unitElement?.xmlAttribute?.let(PsiElementResolveResult::createResults) ?: ResolveResult.EMPTY_ARRAY
	}
}
