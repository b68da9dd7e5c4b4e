/*
 * Checks that a class registered as a JPA entity has a valid shape. The class is skipped when it
 * has no anchor element or no entity JAM element. An entity that is also registered as an entity
 * listener is reported on its own. After that, only the first matching case is reported, in this
 * order: a nested class, a final class (with a fix that removes final), an interface. Otherwise a
 * public or protected no-argument constructor is required. Because of this order, a nested final
 * class is reported only as not top-level.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.model.EntityListenerImpl;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.jvm.JvmModifier;
import com.intellij.lang.jvm.actions.JvmElementActionFactories;
import com.intellij.lang.jvm.actions.MemberRequestsKt;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclarationKt;
import org.jetbrains.uast.UastUtils;
import org.jetbrains.uast.UastVisibility;

public class JpaEntitySpecificationInspection
        extends AbstractJpaInspectionTool
{

	@Override
	public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass, @NotNull ProblemsHolder problemsHolder, boolean isOnTheFly)
	{
		final PsiClass javaPsi = uClass.getJavaPsi();
		// Every problem in this check is registered on this anchor element rather than on the
		// whole class.
		final PsiElement sourcePsi = UDeclarationKt.getAnchorPsi(uClass);
		if(sourcePsi == null)
		{
			return ProblemDescriptor.EMPTY_ARRAY;
		}

		EntityImpl entity = EntityImpl.META.getJamElement(javaPsi);
		if(entity == null)
		{
			return ProblemDescriptor.EMPTY_ARRAY;
		}

		// This listener check is independent of the chain below, so its problem can appear
		// together with one of those.
		EntityListenerImpl entityListener = EntityListenerImpl.META.getJamElement(javaPsi);
		if(entityListener != null)
		{
			problemsHolder.registerProblem(sourcePsi, JpaBundle.message("inspection.jpa.entity.specification.as.listener", uClass.getName()), LocalQuickFix.EMPTY_ARRAY);
		}

		final UClass containingUClass = UastUtils.getContainingUClass(uClass);
		// A non-null containing class means the entity is nested inside another class.
		if(containingUClass != null)
		{
			problemsHolder.registerProblem(sourcePsi, JpaBundle.message("inspection.jpa.entity.specification.is.not.top.level", uClass.getName()), LocalQuickFix.EMPTY_ARRAY);
		}
		else if(uClass.isFinal())
		{
			List<IntentionAction> actions = JvmElementActionFactories.createModifierActions(javaPsi, MemberRequestsKt.modifierRequest(JvmModifier.FINAL, false));
			// The factory's remove-final actions are wrapped into quick fixes for the anchor's
			// file.
			LocalQuickFix[] localQuickFixes = InspectionUtil.wrapToLocalQuickFixes(sourcePsi, actions);
			problemsHolder.registerProblem(sourcePsi, JpaBundle.message("inspection.jpa.entity.specification.is.final.", uClass.getName()), localQuickFixes);
		}
		else if(uClass.isInterface())
		{
			problemsHolder.registerProblem(sourcePsi, JpaBundle.message("inspection.jpa.entity.specification.is.interface", uClass.getName()), LocalQuickFix.EMPTY_ARRAY);
		}
		else
		{
			// Either a public or a protected no-argument constructor satisfies this check.
			InspectionUtil.checkPublicNonArgsConstructor(uClass, problemsHolder, UastVisibility.PUBLIC, UastVisibility.PROTECTED);
		}

		return problemsHolder.getResultsArray();
	}


}
