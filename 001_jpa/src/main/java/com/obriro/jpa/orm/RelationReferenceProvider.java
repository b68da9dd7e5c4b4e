/*
 * Builds a single reference for a mappedBy value whose target is computed each time it resolves.
 * resolve finds the field or method that encloses the place and reads its JPA attributes. For the
 * first relation attribute with an opposite side, it returns that side's navigation element. The
 * reference's absolute range is the place's whole text range, and the method returns it as a
 * one-element array.
 */
package com.obriro.jpa.orm;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.model.EntityModelHelper;
import com.obriro.jpa.model.attribute.AttributeModel;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UField;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UastUtils;

public class RelationReferenceProvider {

    public static PsiReference[] getMappedByReference(PsiElement place) {
        var psiReferenceBase = new PsiReferenceBase<PsiElement>(place) {
            @Override
            @Nullable
            public PsiElement resolve() {
                // The nearest enclosing field or method declaration supplies the member whose
                // mapped attributes are inspected.
                UDeclaration uElement = UastUtils.findAnyContaining(place, UField.class, UMethod.class);
                if (uElement != null) {
                    PsiElement javaPsi = uElement.getJavaPsi();
                    if (javaPsi instanceof PsiMember psiMember) {
                        List<Attribute> attributes = AttributeModel.getMemberAttributes(psiMember);
                        for (Attribute attribute : attributes) {
                            if (attribute instanceof RelationAttribute relationAttribute) {
                                // Only the first matching opposite-side attribute is used, and a
                                // null result moves the loop on to the next attribute.
                                RelationAttribute otherSide = EntityModelHelper.otherSideRelationAttributeQuery(relationAttribute, false).findFirst();
                                if (otherSide != null) {
                                    PsiElement identifyingPsiElement = otherSide.getIdentifyingPsiElement();
                                    if (identifyingPsiElement != null) {
                                        // Switching to the navigation element makes the target
                                        // point to source where one exists.
                                        identifyingPsiElement = identifyingPsiElement.getNavigationElement();
                                    }
                                    // mappedBy 只能是字段
                                    if (!(identifyingPsiElement instanceof PsiClass)) {
                                        // Any element that is not a class is returned here,
                                        // including null. So a relation whose opposite side has no
                                        // identifying element ends resolution with null, and later
                                        // attributes are not checked.
                                        return identifyingPsiElement;
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @NotNull
            public TextRange getAbsoluteRange() {
                // Overriding the absolute range makes the reference cover the whole place element
                // rather than an offset range inside it.
                TextRange textRange = place.getTextRange();
                if (textRange == null) {
                    reportNull(0);
                }

                return textRange;
            }

            // Throws IllegalStateException when place has no text range, keeping the non-null
            // return contract of getAbsoluteRange.
            private static void reportNull(int code) {
                String message = String.format("@NotNull method %s.%s must not return null",
                        "com/obriro/jpa/orm/RelationReferenceProvider$1", "getAbsoluteRange");
                throw new IllegalStateException(message);
            }
        };
        // Wraps the single anonymous reference in a PsiReference array, so callers always receive
        // exactly one reference.
        return List.of(psiReferenceBase).toArray(PsiReference.EMPTY_ARRAY);
    }

}
