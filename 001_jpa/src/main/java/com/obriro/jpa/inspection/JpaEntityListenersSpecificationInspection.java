/*
 * Checks the callback methods of JPA entity-listener containers. The class's JAM container is
 * looked up first, and the class is skipped when it has no container or no source element. A class
 * that is itself an entity listener must also have a public no-argument constructor. Each listener
 * method must return void and be neither final nor static. Its parameters must fit the container
 * kind: callbacks on an entity take none, and callbacks elsewhere take exactly one Object
 * parameter. Each violation is registered with quick fixes built by the JVM element action
 * factories and wrapped as LocalQuickFix instances.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.api.model.EntityListenerMethodContainer;
import com.obriro.jpa.model.AbstractEntityListenerMethodContainer;
import com.obriro.jpa.model.EntityListenerImpl;
import com.obriro.jpa.model.attribute.EntityListenerMethod;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.IntentionWrapper;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.MakeVoidQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.jam.JamBaseElement;
import com.intellij.jam.JamService;
import com.intellij.lang.jvm.JvmModifier;
import com.intellij.lang.jvm.actions.ExpectedParameter;
import com.intellij.lang.jvm.actions.JvmElementActionFactories;
import com.intellij.lang.jvm.actions.MemberRequestsKt;
import com.intellij.lang.jvm.actions.MethodRequestsKt;
import com.intellij.lang.jvm.actions.ParametersKt;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypes;
import com.intellij.psi.util.TypeConversionUtil;
import com.siyeh.ig.psiutils.TypeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UastVisibility;

public class JpaEntityListenersSpecificationInspection
        extends AbstractJpaInspectionTool
{
	@Override
	public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass, @NotNull ProblemsHolder problemsHolder, boolean isOnTheFly)
	{

		final PsiClass psiClass = uClass.getJavaPsi();
		final Project project = psiClass.getProject();
		final JamService jamService = JamService.getJamService(project);
		EntityListenerMethodContainer methodContainer = jamService.getJamElement(AbstractEntityListenerMethodContainer.ENTITY_LISTENER_METHOD_CONTAINER_JAM_KEY, psiClass);
		if(methodContainer == null)
		{
			// A class that is not a listener-method container has nothing to check.
			return ProblemDescriptor.EMPTY_ARRAY;
		}

		final PsiElement sourcePsi = uClass.getSourcePsi();
		if(sourcePsi == null)
		{
			return ProblemDescriptor.EMPTY_ARRAY;
		}

		EntityListenerImpl entityListener = jamService.getJamElement(EntityListenerImpl.JAM_KEY, psiClass);
		if(entityListener != null)
		{
			// The constructor check runs only when the class is itself registered as an entity
			// listener, and its problems go into the same holder as the method problems.
			InspectionUtil.checkPublicNonArgsConstructor(uClass, problemsHolder, UastVisibility.PUBLIC);
		}

		List<EntityListenerMethod> methods = methodContainer.getMethods();
		methods.stream()
		       .map(JamBaseElement::getPsiElement)
		       .forEach(method -> checkValidMethod(method, problemsHolder, methodContainer.isEntity()));

		return problemsHolder.getResultsArray();
	}

	private void checkValidMethod(PsiMethod method, ProblemsHolder holder, boolean isEntity)
	{
		if(!PsiTypes.voidType().equals(method.getReturnType()))
		{
			MakeVoidQuickFix makeVoidQuickFix = new MakeVoidQuickFix(null);
			// The problem is anchored on the return type element, and the attached quick fix turns
			// the return type into void.
			holder.registerProblem(Objects.requireNonNull(method.getReturnTypeElement()), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.return.type", method.getName()), makeVoidQuickFix);
		}
		// Final and static are checked separately, so a method with both modifiers gets two
		// problems, each with a fix that removes its own modifier.
		if(method.hasModifier(JvmModifier.FINAL))
		{
			reportInvalidModifier(method, holder, JvmModifier.FINAL);
		}

		if(method.hasModifier(JvmModifier.STATIC))
		{
			reportInvalidModifier(method, holder, JvmModifier.STATIC);
		}

		// The java.lang.Object type as seen from the method, used both to test parameters and as
		// the type the fixes put in.
		PsiClassType objectPsiTypeClass = TypeUtils.getObjectType(method);
		if(method.hasParameters())
		{
			if(isEntity)
			{

				// The update function maps any parameter list to an empty one, so the fix removes
				// every parameter.
				List<IntentionAction> actions = JvmElementActionFactories.createChangeParametersActions(
						method,
						MethodRequestsKt.updateMethodParametersRequest(
								() -> method, list -> List.of()
						)
				);

				LocalQuickFix[] localQuickFixes = IntentionWrapper
						.wrapToQuickFixes(actions, method.getContainingFile())
						.toArray(LocalQuickFix.EMPTY_ARRAY);

				holder.registerProblem(method.getParameterList(), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.without.argument", method.getName()), localQuickFixes);
			}
			else
			{
				PsiParameter[] parameters = method.getParameterList().getParameters();
				if(parameters.length == 1)
				{
					PsiParameter psiParameter = parameters[0];
					// isAssignable(left, right) asks whether right can be assigned to left, so
					// this passes only when the parameter accepts an Object; a parameter of an
					// entity type fails because Object is not assignable to it.
					if(!TypeConversionUtil.isAssignable(psiParameter.getType(), objectPsiTypeClass))
					{

						List<IntentionAction> actions = JvmElementActionFactories.createChangeParametersActions(
								method,
								MethodRequestsKt.updateMethodParametersRequest(
										() -> method, updateOneArgumentFunction(objectPsiTypeClass, 0)
								)
						);

						LocalQuickFix[] localQuickFixes = IntentionWrapper
								.wrapToQuickFixes(actions, method.getContainingFile())
								.toArray(LocalQuickFix.EMPTY_ARRAY);

						holder.registerProblem(method.getParameterList(), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.argument", method.getName()), localQuickFixes);
					}
				}
				else
				{
					// With two or more parameters a problem is always reported; the loop keeps the
					// last index whose type accepts Object, defaulting to 0. Example: (String a,
					// Object b) gives index 1, and the fix reduces the list to (Object b).
					int objectTypeIndex = 0;
					for(int i = 0; i < parameters.length; i++)
					{
						PsiParameter psiParameter = parameters[i];
						if(TypeConversionUtil.isAssignable(psiParameter.getType(), objectPsiTypeClass))
						{
							objectTypeIndex = i;
						}
					}
					int finalObjectTypeIndex = objectTypeIndex;
					List<IntentionAction> actions = JvmElementActionFactories.createChangeParametersActions(
							method,
							MethodRequestsKt.updateMethodParametersRequest(
									() -> method, updateOneArgumentFunction(objectPsiTypeClass, finalObjectTypeIndex)
							)
					);
					LocalQuickFix[] localQuickFixes = IntentionWrapper
							.wrapToQuickFixes(actions, method.getContainingFile())
							.toArray(LocalQuickFix.EMPTY_ARRAY);
					holder.registerProblem(method.getParameterList(), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.argument", method.getName()), localQuickFixes);
				}
			}
		}
		else
		{
			if(!isEntity)
			{
				// A listener-class method with no parameters gets a fix that sets its list to a
				// single Object parameter named "object".
				List<IntentionAction> actions = JvmElementActionFactories.createChangeParametersActions(
						method,
						MethodRequestsKt.setMethodParametersRequest(() -> MapsKt.linkedMapOf(
								new Pair<>("object", objectPsiTypeClass)
						).entrySet().iterator())
				);
				LocalQuickFix[] localQuickFixes = IntentionWrapper.wrapToQuickFixes(actions, method.getContainingFile())
				                                                  .toArray(LocalQuickFix.EMPTY_ARRAY);
				holder.registerProblem(method.getParameterList(), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.argument", method.getName()), localQuickFixes);
			}
		}
	}

	private static void reportInvalidModifier(PsiMethod method, ProblemsHolder holder, JvmModifier modifier)
	{
		// The fix asks the factories to remove the given modifier, and the problem is anchored on
		// the method's name identifier.
		List<IntentionAction> actions = JvmElementActionFactories.createModifierActions(method, MemberRequestsKt.modifierRequest(modifier, false));
		LocalQuickFix[] localQuickFixes = IntentionWrapper.wrapToQuickFixes(actions, method.getContainingFile()).toArray(LocalQuickFix.EMPTY_ARRAY);
		holder.registerProblem(method.getNameIdentifier(), JpaBundle.message("inspection.jpa.entity.listeners.specification.method.is.final", method.getName()), localQuickFixes);
	}

	/**
	 * Builds an update function that replaces the whole parameter list with one parameter taken
	 * from the given index. It gets psiType as its type and keeps that parameter's annotations and
	 * its first semantic name, falling back to "object". The index must lie within the list passed
	 * in.
	 */
	private Function<List<ExpectedParameter>, List<ExpectedParameter>> updateOneArgumentFunction(final PsiType psiType, final int index)
	{
		return list ->
		{
			ExpectedParameter expectedParameter = list.get(index);
			Iterator<String> iterator = expectedParameter.getSemanticNames().iterator();
			String oldName = "object";
			if(iterator.hasNext())
			{
				oldName = iterator.next();
			}
			return List.of(ParametersKt.expectedParameter(psiType, oldName, expectedParameter.getExpectedAnnotations()));
		};
	}

}
