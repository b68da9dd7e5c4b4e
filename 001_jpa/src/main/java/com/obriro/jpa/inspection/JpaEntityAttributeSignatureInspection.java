/*
 * Checks the signatures of mapped persistent attributes in a JPA class. Every field and method for
 * which AttributeModel reports at least one attribute is validated. Fields must not be public.
 * Methods must be simple property getters that are public or protected, and unless @Access on the
 * getter or its backing field says FIELD, they need a one-argument setter whose parameter type
 * assigns to the getter's return type. Each violation is registered on the member's anchor, in the
 * holder that the base class created.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.model.AbstractEntity;
import com.obriro.jpa.model.attribute.AttributeModel;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.psi.util.TypeConversionUtil;

import java.util.List;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UDeclarationKt;
import org.jetbrains.uast.UField;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UParameter;
import org.jetbrains.uast.UastContextKt;
import org.jetbrains.uast.UastUtils;
import org.jetbrains.uast.UastVisibility;

public class JpaEntityAttributeSignatureInspection extends AbstractJpaInspectionTool {
  @Override
  protected ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass,
                                                      @NotNull ProblemsHolder holder,
                                                      boolean isOnTheFly) {
    // Fields are visited before methods, and both go through the same member check.
    StreamEx.<UDeclaration>of(uClass.getFields()).append(uClass.getMethods())
      .forEach(member -> checkMember(member, holder));
    return holder.getResultsArray();
  }

  private void checkMember(UDeclaration member, ProblemsHolder holder) {
    PsiElement anchorPsi = UDeclarationKt.getAnchorPsi(member);
    // Members without an anchor cannot carry a problem and are skipped, as are members with no
    // mapped attributes.
    if (anchorPsi != null) {
      List<Attribute> attributes = AttributeModel.getMemberAttributes((PsiMember) member.getJavaPsi());
      if (!attributes.isEmpty()) {
        validateMember(member, anchorPsi, holder);
      }
    }
  }

  private void validateMember(UDeclaration member, PsiElement anchorPsi, ProblemsHolder holder) {
    if (member instanceof UMethod uGetter) {
      PsiMethod getter = uGetter.getJavaPsi();
      // 判断Getter方法是否合法
      if (PropertyUtilBase.isSimplePropertyGetter(getter)) {
        if (!JpaAttributeUtil.hasVisibility(uGetter, UastVisibility.PUBLIC, UastVisibility.PROTECTED)) {
          holder.registerProblem(anchorPsi, JpaBundle.message("entity.attribute.signature.property.modifier"));
        }

        // 类访问类型（FIELD or PROPERTY），寻找Setter并判断setter的参数类型和字段返回类型是否匹配
        UClass uClass = UastUtils.getContainingUClass(uGetter);
        // Without a containing class no setter can be searched, so the method stops after the
        // visibility check.
        if (uClass == null) return;
        AbstractEntity.AccessType accessType = getAccessTypeFromGetter(uGetter);
        // A null access type, which means no @Access annotation was found, also leads to the
        // setter check.
        if (accessType != AbstractEntity.AccessType.FIELD) {
          String propertyName = PropertyUtilBase.getPropertyNameByGetter(getter);
          // Searches non-static setters, including those inherited from superclasses.
          PsiMethod setter = PropertyUtilBase.findPropertySetter(uClass.getJavaPsi(), propertyName, false, true);
          if (setter != null) {
            UMethod uSetter = UastContextKt.toUElement(setter, UMethod.class);
            // If the setter has no UAST form, the check ends without a problem.
            if (uSetter == null) return;
            PsiType getterReturnType = uGetter.getReturnType();
            PsiType setterParameterType = getSetterParameterType(uSetter);
            // Setter参数类型和Getter返回类型相匹配，合法，直接return
            if (getterReturnType != null && setterParameterType != null && TypeConversionUtil.isAssignable(getterReturnType, setterParameterType)) {
              return;
            }
          }
          // Reached both when no setter exists and when its parameter type does not match. The
          // message names the property capitalized, for example "Name" for getName.
          holder.registerProblem(anchorPsi, JpaBundle.message("entity.attribute.signature.property.without.setter", StringUtil.capitalize(propertyName)));
        }
      } else {
        holder.registerProblem(anchorPsi, JpaBundle.message("entity.attribute.signature.access"));
      }

    } else if (member instanceof UField uField) {
      // Only public fields fall outside this set and are reported.
      if (!JpaAttributeUtil.hasVisibility(uField, UastVisibility.PRIVATE, UastVisibility.PROTECTED, UastVisibility.PACKAGE_LOCAL)) {
        holder.registerProblem(anchorPsi, JpaBundle.message("entity.attribute.signature.field.modifier"));
      }
    } else {
      // Any other kind of mapped declaration is reported as an access problem.
      holder.registerProblem(anchorPsi, JpaBundle.message("entity.attribute.signature.access"));
    }
  }

  @Nullable
  private static PsiType getSetterParameterType(UMethod uSetter) {
    List<UParameter> parameters = uSetter.getUastParameters();
    // A setter with zero or several parameters yields null, which fails the type match.
    if (parameters.size() == 1) {
      return parameters.get(0).getType();
    }
    return null;
  }

  private AbstractEntity.AccessType getAccessTypeFromGetter(UMethod uGetter) {
    PsiMethod getter = uGetter.getJavaPsi();
    // The @Access name is resolved for the getter's context. The annotation is taken from the
    // getter first, then from the backing field found by property name.
    String accessFqn = JpaAnnotationConstants.ACCESS.fqn(getter);
    PsiAnnotation annotation = getter.getAnnotation(accessFqn);
    if (annotation == null) {
      PsiField field = PropertyUtilBase.findPropertyFieldByMember(getter);
      if (field != null) {
        annotation = field.getAnnotation(accessFqn);
      }
    }
    if (annotation != null) {
      // The annotation's value is read through the JAM attribute, with PROPERTY supplied as the
      // default.
      return AbstractEntity.ACCESS_TYPE_ATTRIBUTE.getJam(PsiElementRef.real(annotation), AbstractEntity.AccessType.PROPERTY).getValue();
    }
    return null;
  }
}
