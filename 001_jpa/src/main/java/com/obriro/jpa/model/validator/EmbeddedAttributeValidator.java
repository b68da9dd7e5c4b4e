/*
 * Accepts an attribute whose type resolves to a class known as an embeddable, and otherwise
 * applies the basic type check it inherits.
 */
package com.obriro.jpa.model.validator;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.model.EmbeddableImpl;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PsiTypesUtil;

public class EmbeddedAttributeValidator extends BaseAttributeValidator {

    public static final AttributeValidator INSTANCE = new EmbeddedAttributeValidator();

    @Override
    protected String validateAttributeType(Attribute attribute, PsiType type) {
        if (attribute.acceptType(Attribute.TargetType.EMBEDDABLE)) {
            PsiClass psiClass = PsiTypesUtil.getPsiClass(type);
            if (psiClass != null) {
                EmbeddableImpl embeddable = EmbeddableImpl.META.getJamElement(psiClass);
                if (embeddable != null) {
                    return null;
                }
            }
        }
        // Because of this fallback, an attribute accepting both EMBEDDABLE and BASIC passes with
        // either kind of type, and the failure message is the basic one.
        return super.validateAttributeType(attribute, type);
    }
}
