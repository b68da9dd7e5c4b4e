/*
 * Shared constructor check for JPA classes. It looks for a parameterless constructor and registers
 * a problem on the class anchor in two cases: the constructor exists but its visibility is outside
 * the allowed set, or other constructors exist but none takes no arguments. Each problem carries
 * quick fixes built from JVM element actions and wrapped for the class's file.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.IntentionWrapper;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.jvm.JvmModifier;
import com.intellij.lang.jvm.actions.JvmElementActionFactories;
import com.intellij.lang.jvm.actions.MemberRequestsKt;
import com.intellij.lang.jvm.actions.MethodRequestsKt;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclarationKt;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UastVisibility;

public class InspectionUtil {
  private InspectionUtil() {}

  public static void checkPublicNonArgsConstructor(UClass uClass, ProblemsHolder holder, UastVisibility... visibilities) {
    PsiClass psiClass = uClass.getJavaPsi();
    // Fails with a NullPointerException when the class has no anchor element.
    PsiElement anchor = Objects.requireNonNull(UDeclarationKt.getAnchorPsi(uClass));
    List<UMethod> constructors = StreamEx.of(uClass.getMethods()).filter(UMethod::isConstructor).toList();
    // A class with no explicit constructors keeps the implicit no-argument one, so nothing is
    // reported.
    if (constructors.isEmpty()) return;
    // 在多个构造函数中寻找无参数构造函数
    for (UMethod constructor : constructors) {
      if (constructor.getUastParameters().isEmpty()) {
        if (isValidConstructor(constructor, visibilities)) { // 是否为合法的构造函数，合法：直接return即可
          return;
        }
        // 不合法的构造函数修复方案，更改构造函数为public
        List<IntentionAction> actions =
            JvmElementActionFactories.createModifierActions(constructor, MemberRequestsKt.modifierRequest(JvmModifier.PUBLIC, true));
        LocalQuickFix[] localQuickFixes = wrapToLocalQuickFixes(psiClass, actions);
        // The allowed visibilities' texts are joined with " or " for the message, so two allowed
        // values read as "A or B".
        String visibilitiesString = Arrays.stream(visibilities).map(UastVisibility::getText).collect(Collectors.joining(" or "));
        holder.registerProblem(anchor, JpaBundle.message("inspection.jpa.entity.specification.not.public.constrictor", constructor.getName(), visibilitiesString),
                               localQuickFixes);
        // Only the first parameterless constructor is examined, and a Java class can declare just
        // one.
        return;
      }
    }
    // 如果没有无参数构造函数 -- 则生成无参数构造函数
    Project project = psiClass.getProject();
    // constructor Request
    List<IntentionAction> actions = JvmElementActionFactories.createConstructorActions(psiClass, MethodRequestsKt.constructorRequest(project, List.of()));
    LocalQuickFix[] localQuickFixes = wrapToLocalQuickFixes(psiClass, actions);

    holder.registerProblem(anchor, JpaBundle.message("inspection.jpa.entity.specification.not.have.non-args.constrictor", uClass.getName()), localQuickFixes);
  }

  public static LocalQuickFix @NotNull [] wrapToLocalQuickFixes(PsiElement anchor, List<IntentionAction> actions) {
    // Each intention is wrapped as a quick fix bound to the anchor's file.
    return IntentionWrapper.wrapToQuickFixes(actions, anchor.getContainingFile()).toArray(LocalQuickFix.EMPTY_ARRAY);
  }

  private static boolean isValidConstructor(UMethod uMethod, UastVisibility... visibilities) {
    // A new set is built on each call. With no visibilities passed, no constructor counts as
    // valid.
    return ContainerUtil.newHashSet(visibilities).contains(uMethod.getVisibility());
  }

}
