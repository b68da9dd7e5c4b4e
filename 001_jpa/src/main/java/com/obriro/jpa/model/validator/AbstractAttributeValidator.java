/*
 * Shared first stage of attribute type validation: validate returns null when the attribute passes
 * and a localized message otherwise. It rejects unresolved class types and matches the attribute's
 * collection expectation against the container kind found in typeInfo. It then hands the type to
 * check to the subclass's validateAttributeType.
 */
package com.obriro.jpa.model.validator;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.util.AttributeTypeInfo;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractAttributeValidator implements AttributeValidator {

    @Nullable
    @Nls
    @Override
    public String validate(Attribute attribute, AttributeTypeInfo typeInfo) {
        if (attribute.hasConvertAnnotation()) {
            // 使用了@Convert的属性，不校验其类型
            return null;
        }

        PsiType originalType = typeInfo.originalType;
        if (originalType instanceof PsiClassType classType && classType.resolve() == null) {
            return JpaBundle.message("entity.attribute.unable.to.resolve", classType.getPresentableText());
        }

        // Collection attributes must have a container, and the element type from
        // typeInfo.getType() is checked, not the container type.
        if (attribute.isCollectionType()) {
            if (typeInfo.containerType == null) {
                return JpaBundle.message("entity.attribute.should.be.collection", attribute.getTypeName());
            }
            return validateAttributeType(attribute, typeInfo.getType());
        }
        else if (typeInfo.containerType == null || typeInfo.containerType == AttributeTypeInfo.ContainerType.ARRAY) {
            return validateAttributeType(attribute, typeInfo.originalType);
        }
        else if (typeInfo.containerType == AttributeTypeInfo.ContainerType.MAP) {
            return JpaBundle.message("entity.attribute.should.not.be.map", attribute.getTypeName());
        }
        else {
            return JpaBundle.message("entity.attribute.should.not.be.collection", attribute.getTypeName());
        }
    }

    protected abstract String validateAttributeType(Attribute attribute, PsiType type);
}
