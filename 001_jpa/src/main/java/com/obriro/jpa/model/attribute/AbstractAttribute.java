/*
 * Models one JPA attribute on an entity member. The constructor anchors the PsiMember, resolves
 * the FQN of the attribute annotation it carries, and keeps a reference to that annotation plus
 * its short name. Subclasses pass their annotation constant and answer acceptType, and
 * getValidator picks a validator from those answers. Equality and hashing combine the concrete
 * class with the anchor, so one member can carry several distinct attributes in one hash set.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.validator.AttributeValidator;
import com.obriro.jpa.model.validator.BaseAttributeValidator;
import com.obriro.jpa.model.validator.EmbeddedAttributeValidator;
import com.obriro.jpa.model.validator.EntityAttributeValidator;
import com.obriro.jpa.util.JpaAnnotation;
import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.jam.reflect.JamMemberArchetype;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnchor;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.psi.ref.AnnotationChildLink;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.util.ArrayUtil;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 抽象属性
 *
 */
public class AbstractAttribute extends CommonModelElement.PsiBase implements Attribute {

    public static final JamMemberArchetype<PsiMember, AbstractAttribute> ATTRIBUTE_ARCHETYPE = new JamMemberArchetype<>();

    private final PsiAnchor psiAnchor;

    private final PsiElementRef<PsiAnnotation> psiAnnotationRef;

    /** 类型名称 */
    private final String typeName;

    public AbstractAttribute(PsiElementRef<?> psiElementRef, JpaAnnotation jpaAnnotation) {
        // Throws NullPointerException when the reference no longer resolves, and
        // ClassCastException when the element is not a PsiMember.
        this((PsiMember) Objects.requireNonNull(psiElementRef.getPsiElement()), jpaAnnotation);
    }

    public AbstractAttribute(PsiMember psiMember, JpaAnnotation jpaAnnotation) {
        this.psiAnchor = PsiAnchor.create(psiMember);
        String annotationFqn = jpaAnnotation.fqnByAnnotation(psiMember);
        this.psiAnnotationRef = AnnotationChildLink.createRef(psiMember, annotationFqn);
        // Keeps the last dot-separated segment of the FQN. For example,
        // javax.persistence.ManyToOne splits into three parts, the array is reversed, and index 0
        // gives ManyToOne.
        this.typeName = ArrayUtil.reverseArray(annotationFqn.split("\\."))[0];
    }

    @Override
    public PsiMember getPsiMember() {
        return (PsiMember) psiAnchor.retrieveOrThrow();
    }

    @Override
    public @NotNull PsiElement getPsiElement() {
        return this.getPsiMember();
    }

    @Override
    public boolean isIdAttribute() {
        return false;
    }

    /**
     * JPA 属性类型
     *
     * @return 属性类型
     */
    @Override
    public String getTypeName() {
        return this.typeName;
    }

    @Override
    public String getName() {
        PsiMember psiMember = getPsiMember();
        // Getters, setters and fields give their property name. When that is null or empty, as for
        // a method that is not an accessor, the plain member name is used.
        String propertyName = PropertyUtilBase.getPropertyName(psiMember);
        return StringUtil.isNotEmpty(propertyName) ? propertyName : psiMember.getName();
    }

    @Override
    public AttributeValidator getValidator() {
        // Order matters: a type that accepts ENTITY gets the entity validator even if it also
        // accepts EMBEDDABLE. EmbeddedAttribute accepts only BASIC and EMBEDDABLE, so it falls to
        // EmbeddedAttributeValidator.
        if (acceptType(TargetType.ENTITY)) {
            return EntityAttributeValidator.INSTANCE;
        }
        if (acceptType(TargetType.EMBEDDABLE)) {
            return EmbeddedAttributeValidator.INSTANCE;
        }
        return BaseAttributeValidator.INSTANCE;
    }

    protected PsiElementRef<PsiAnnotation> getPsiAnnotationRef() {
        return psiAnnotationRef;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AbstractAttribute that) {
            // 类相等
            if (!getClass().equals(that.getClass())) {
                return false;
            }
            // psiAnchor 相等
            return this.psiAnchor.equals(that.psiAnchor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        result = 31 * result + psiAnchor.hashCode();
        return result;
    }

    @Override
    public boolean hasConvertAnnotation() {
        PsiMember psiMember = getPsiMember();
        // The Convert FQN is resolved against the member, as the attribute annotation is in the
        // constructor.
        String convertFqn = JpaAnnotationConstants.CONVERT.fqn(psiMember);
        if (psiMember.hasAnnotation(convertFqn)) {
            return true;
        }
        return false;
    }
}
