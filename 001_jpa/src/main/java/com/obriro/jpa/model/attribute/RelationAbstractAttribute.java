/*
 * Base model for JPA relationship attributes that reads target entity, cascade, fetch, optional,
 * mappedBy and orphanRemoval from the member's relation annotation through the shared attribute
 * metas. The concrete subclass decides the defaults: to-many kinds fetch LAZY, ManyToOne never
 * reports mappedBy, and OneToMany always counts as the inverse side.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.ManyToMany;
import com.obriro.jpa.api.model.attribute.ManyToOne;
import com.obriro.jpa.api.model.attribute.OneToMany;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.util.JpaAnnotation;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.intellij.jam.JamEnumAttributeElement;
import com.intellij.jam.reflect.JamMemberArchetype;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.psi.util.PsiTypesUtil;
import com.intellij.util.containers.ContainerUtil;

public abstract class RelationAbstractAttribute extends AbstractAttribute implements RelationAttribute {
    /**
     * Child archetype of ATTRIBUTE_ARCHETYPE, so metas built on it also carry the parent's
     * attribute definitions.
     */
    public static final JamMemberArchetype<PsiMember, RelationAbstractAttribute> RELATION_ATTRIBUTE_ARCHETYPE = new JamMemberArchetype<>(ATTRIBUTE_ARCHETYPE);


    public RelationAbstractAttribute(final PsiElementRef<?> element, final JpaAnnotation jpaAnnotation) {
        super(element, jpaAnnotation);
    }



    @Override
    public PsiClass getTargetEntity() {
        // When targetEntity is not written, the supplier derives the class from the type that
        // JpaAttributeUtil.getTypeInfo reports for the member's property type;
        // PsiTypesUtil.getPsiClass gives null if that type is not a class.
        return TARGET_ENTITY_ATTR.getJam(getPsiAnnotationRef(), () -> {
            final PsiType propertyType = PropertyUtilBase.getPropertyType(this.getPsiMember());
            return PsiTypesUtil.getPsiClass(JpaAttributeUtil.getTypeInfo(propertyType).getType());
        }).getValue();
    }

    @Override
    public CascadeType[] getCascadeType() {
        // Maps each listed cascade enum element to its value, so an absent cascade attribute gives
        // a zero-length array.
        return ContainerUtil.map(CASCADE_TYPE_ATTR.getJam(getPsiAnnotationRef()), JamEnumAttributeElement::getValue)
                .toArray(CascadeType.EMPTY_ARRAY);
    }

    @Override
    public FetchType getFetchType() {
        // When the annotation omits fetch, to-many relations are LAZY and to-one relations EAGER.
        return FETCH_TYPE_ATTR.getJam(getPsiAnnotationRef(), this instanceof OneToMany || this instanceof ManyToMany ? FetchType.LAZY : FetchType.EAGER).getValue();
    }

    public boolean getOptional() {
        return OPTIONAL_ATTR.getJam(getPsiAnnotationRef()).getValue();
    }

    @Override
    public String getMappedBy() {
        // The JPA ManyToOne annotation has no mappedBy element, so null is returned without
        // reading the annotation.
        if (this instanceof ManyToOne) {
            return null;
        }else {
            return MAPPED_BY_ATTR.getJam(getPsiAnnotationRef()).getValue();
        }
    }

    public boolean getOrphanRemoval() {
        return ORPHAN_REMOVAL_ATTR.getJam(getPsiAnnotationRef()).getValue();
    }

    @Override
    public boolean acceptType(final Attribute.TargetType targetType) {
        return TargetType.ENTITY == targetType;
    }


    @Override
    public boolean isInverseSide() {
        // Other kinds are inverse only with a non-empty mappedBy: mappedBy = "owner" gives true,
        // and a ManyToOne always gives false because getMappedBy returns null.
        return this instanceof OneToMany || StringUtil.isNotEmpty(getMappedBy());
    }


}
