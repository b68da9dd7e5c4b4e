/*
 * Attribute for the ElementCollection annotation. META registers it under its own sub-key on the
 * shared archetype, and the attribute reports itself as collection-valued.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.ElementCollection }
 *
 */
public class ElementCollectionAttribute extends AbstractAttribute {

    public static final SemKey<ElementCollectionAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("ElementCollectionAttribute");

    public static JamMemberMeta<PsiMember, ElementCollectionAttribute> META = new JamMemberMeta<PsiMember, ElementCollectionAttribute>(ATTRIBUTE_ARCHETYPE, JAM_KEY, ElementCollectionAttribute::new);

    public ElementCollectionAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.ELEMENT_COLLECTION);
    }

    @Override
    public boolean isCollectionType() {
        return true;
    }

    /**
     * Only BASIC and EMBEDDABLE targets are accepted. Because ENTITY is refused,
     * AbstractAttribute.getValidator hands this attribute EmbeddedAttributeValidator.
     */
    @Override
    public boolean acceptType(TargetType targetType) {
        return TargetType.BASIC == targetType || TargetType.EMBEDDABLE == targetType;
    }
}
