/*
 * Runs each mapped attribute's own validator against the declared type of the field or method that
 * carries it. For every anchored member, getMemberTypePair supplies the type reference and the
 * resolved type. The type is turned into AttributeTypeInfo, and each validator's non-null message
 * becomes a problem.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.model.attribute.AttributeModel;
import com.obriro.jpa.util.AttributeTypeInfo;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiType;

import java.util.List;

import kotlin.Pair;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UDeclarationKt;
import org.jetbrains.uast.UTypeReferenceExpression;

public class JpaEntityAttributeTypeInspection extends AbstractJpaInspectionTool {
  @Override
  protected ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass,
                                                      @NotNull ProblemsHolder holder,
                                                      boolean isOnTheFly) {
    StreamEx.<UDeclaration>of(uClass.getFields()).append(uClass.getMethods())
      .forEach(member -> checkAttribute(member, uClass, holder));
    return holder.getResultsArray();
  }

  private void checkAttribute(UDeclaration member, @NotNull UClass uClass, @NotNull ProblemsHolder holder) {
    PsiElement anchorPsi = UDeclarationKt.getAnchorPsi(member);
    if (anchorPsi != null) {
      Pair<UTypeReferenceExpression, PsiType> typePair = getMemberTypePair(member);
      // The written type reference is the preferred highlight target. When it has no source
      // element, the problem falls back to the member anchor.
      PsiElement typePsi = typePair.getFirst() != null ? typePair.getFirst().getSourcePsi() : null;
      PsiType type = typePair.getSecond();
      // Type info is computed for every anchored member, even one with no mapped attributes.
      AttributeTypeInfo typeInfo = JpaAttributeUtil.getTypeInfo(type);
      List<Attribute> attributes = AttributeModel.getMemberAttributes((PsiMember) member.getJavaPsi());
      for (Attribute attribute : attributes) {
        AttributeValidator validator = attribute.getValidator();
        // A null message means the attribute accepts this type. One member can collect one problem
        // for each failing attribute.
        String errorMessage = validator.validate(attribute, typeInfo);
        if (errorMessage != null) {
          holder.registerProblem(typePsi == null ? anchorPsi : typePsi, errorMessage);
        }
      }
    }
  }
}
