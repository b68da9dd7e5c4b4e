/*
 * Checks relation attributes that accept an entity target: the relation's target entity class must
 * resolve and be a known entity, otherwise a message naming the attribute type is returned.
 */
package com.obriro.jpa.model.validator;

import com.obriro.jpa.api.model.Entity;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiType;

public class EntityAttributeValidator extends AbstractAttributeValidator {

    public static final AttributeValidator INSTANCE = new EntityAttributeValidator();

    @Override
    protected String validateAttributeType(Attribute attribute, PsiType type) {
        // The passed type is not consulted; attributes that do not accept ENTITY, and non-relation
        // attributes, always pass here with null.
        if (attribute.acceptType(Attribute.TargetType.ENTITY)) {
            if (attribute instanceof RelationAttribute relationAttribute) {
                // A null target entity class produces the error message rather than passing.
                PsiClass targetEntityClass = relationAttribute.getTargetEntity();
                Entity entity = null;
                if (targetEntityClass != null && attribute.acceptType(Attribute.TargetType.ENTITY) && (entity = EntityImpl.META.getJamElement(targetEntityClass)) != null) {
                    return null;
                }
                else {
                    return JpaBundle.message("entity.attribute.type.should.be.entity", attribute.getTypeName());
                }
            }
        }
        return null;
    }
}
