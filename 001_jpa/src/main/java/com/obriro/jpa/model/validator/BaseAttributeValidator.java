/*
 * Checks that a standalone attribute has a basic type, and that an Id attribute also has an
 * id-capable type; INSTANCE is a shared instance.
 */
package com.obriro.jpa.model.validator;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.model.attribute.IdAttribute;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.psi.PsiType;

/**
 * 单独存在的属性校验，如Basic、Id等
 */
public class BaseAttributeValidator extends AbstractAttributeValidator {

    public static final AttributeValidator INSTANCE = new BaseAttributeValidator();

    @Override
    protected String validateAttributeType(Attribute attribute, PsiType type) {
        // Every failed condition, including an attribute that does not accept BASIC, falls through
        // to the same type mismatch message; a null type is shown as the text null.
        if (attribute.acceptType(Attribute.TargetType.BASIC)) {
            if (JpaAttributeUtil.isBasicAttributeType(type)){
                if (attribute instanceof IdAttribute) {
                    if (JpaAttributeUtil.isIdAttributeType(type)){
                        return null;
                    }
                }
                else {
                    return null;
                }
            }
        }
        return JpaBundle.message("entity.attribute.type.not.be", attribute.getTypeName(), type == null ? "null" : type.getPresentableText());
    }
}
