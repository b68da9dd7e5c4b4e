/*
 * Reports unresolved named-entity-graph references found in the string values of a class's
 * annotations. Each annotation that has a source element is walked by a recursive Java visitor.
 * The visitor stops at string-bearing injection hosts and checks their NamedAttributeNodeReference
 * and NamedSubgraphReference references. Each one that resolves to null is registered as an
 * unknown-symbol problem in the shared ProblemsHolder, whose collected results checkClass returns.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.graph.NamedAttributeNodeReference;
import com.obriro.jpa.graph.NamedSubgraphReference;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaRecursiveElementVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UElement;

public class JpaEntityGraphInspection
        extends AbstractJpaInspectionTool
{

	@SuppressWarnings("ConstantConditions")
	@Override
	protected ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass, @NotNull ProblemsHolder holder, boolean isOnTheFly)
	{

		// Annotations with no source element are dropped before visiting, so checkElement always
		// gets a non-null element.
		StreamEx.of(uClass.getUAnnotations())
		        .map(UElement::getSourcePsi)
		        .nonNull()
		        .forEach(psiElement -> checkElement(holder, psiElement));

		return holder.getResultsArray();
	}

	private static void checkElement(@NotNull ProblemsHolder holder, PsiElement psiElement)
	{
		//recursively find @NamedAttributeNode("invoice.lineItems.shippingDestination")
		//                 @NamedSubgraph(value, subgraph="actualProductDescription")
		psiElement.accept(new JavaRecursiveElementVisitor()
		{
			@Override
			public void visitElement(@NotNull PsiElement element)
			{
				// Descent stops at an injection host: its own references are checked and its
				// children are not visited.
				if(element instanceof PsiLanguageInjectionHost)
				{
					for(PsiReference reference : element.getReferences())
					{
						// Other reference kinds on the same host are ignored, and a reference of
						// these two kinds is reported only when it does not resolve.
						if((reference instanceof NamedAttributeNodeReference || reference instanceof NamedSubgraphReference) && reference.resolve() == null)
						{
							registerProblem(reference, (PsiLanguageInjectionHost) element, holder);
						}
					}
				}
				else
				{
					super.visitElement(element);
				}
			}
		});
	}

	private static void registerProblem(PsiReference reference, PsiLanguageInjectionHost injectionHost, ProblemsHolder holder)
	{
		@Nls
		String message = null;
		if(reference instanceof NamedAttributeNodeReference attributeNodeReference)
		{
			message = JpaBundle.message("named.graph.attribute.node.cannot.resolve", attributeNodeReference.getValue());
		}
		else if(reference instanceof NamedSubgraphReference subgraphReference)
		{
			message = JpaBundle.message("named.graph.subgraph.cannot.resolve", subgraphReference.getValue());
		}
		// A reference of neither kind yields no message, so nothing is registered.
		if(message == null)
		{
			return;
		}
		TextRange textRange = reference.getRangeInElement();
		// For an empty literal "" the reference range is the empty range (1,1), which would
		// highlight nothing; it is widened to (0,1) so the opening quote carries the highlight.
		if(textRange.isEmpty() && textRange.getStartOffset() == 1 && StringUtil.equals(injectionHost.getText(), "\"\""))
		{
			textRange = TextRange.create(0, 1);
		}
		holder.registerProblem(injectionHost, message, ProblemHighlightType.LIKE_UNKNOWN_SYMBOL, textRange);
	}

}
