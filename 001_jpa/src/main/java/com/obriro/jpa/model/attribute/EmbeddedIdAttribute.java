/*
 * Attribute for the EmbeddedId annotation, registered by META under its own sub-key of
 * ATTRIBUTE_JAM_KEY on the shared archetype.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.EmbeddedId}
 */
public class EmbeddedIdAttribute extends AbstractAttribute {

    public static final SemKey<EmbeddedIdAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("EmbeddedIdAttribute");

    public static JamMemberMeta<PsiMember, EmbeddedIdAttribute> META = new JamMemberMeta<PsiMember, EmbeddedIdAttribute>(ATTRIBUTE_ARCHETYPE, JAM_KEY, EmbeddedIdAttribute::new);

    public EmbeddedIdAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.EMBEDDED_ID);
    }

    @Override
    public boolean acceptType(TargetType targetType) {
        // Only an EMBEDDABLE target is accepted, which makes getValidator choose
        // EmbeddedAttributeValidator.
        return TargetType.EMBEDDABLE == targetType;
    }

    @Override
    public boolean isIdAttribute() {
        // Overrides the false default from AbstractAttribute, so the embedded id counts as an id
        // attribute.
        return true;
    }
}
