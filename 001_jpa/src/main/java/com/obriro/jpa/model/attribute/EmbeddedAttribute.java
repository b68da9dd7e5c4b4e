/*
 * Attribute for the Embedded annotation, registered by META under its own sub-key of
 * ATTRIBUTE_JAM_KEY on the shared archetype.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.Embedded}
 *
 */
public class EmbeddedAttribute extends AbstractAttribute {

    public static final SemKey<EmbeddedAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("EmbeddedAttribute");

    public static JamMemberMeta<PsiMember, EmbeddedAttribute> META = new JamMemberMeta<PsiMember, EmbeddedAttribute>(ATTRIBUTE_ARCHETYPE, JAM_KEY, EmbeddedAttribute::new);

    public EmbeddedAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.EMBEDDED);
    }

    /**
     * BASIC and EMBEDDABLE are accepted and ENTITY is not, so getValidator in AbstractAttribute
     * returns EmbeddedAttributeValidator for this attribute.
     */
    @Override
    public boolean acceptType(TargetType targetType) {
        return TargetType.BASIC == targetType || TargetType.EMBEDDABLE == targetType;
    }
}
