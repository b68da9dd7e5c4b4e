/*
 * Attribute for the Id annotation, registered by META under its own sub-key on the shared
 * archetype and reported as an id attribute.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.Id}
 *
 */
public class IdAttribute extends AbstractAttribute {

    public static final SemKey<IdAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("IdAttribute");

    public static JamMemberMeta<PsiMember, IdAttribute> META = new JamMemberMeta<PsiMember, IdAttribute>(ATTRIBUTE_ARCHETYPE, JAM_KEY, IdAttribute::new);

    @Override
    public boolean isIdAttribute() {
        return true;
    }

    public IdAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.ID);
    }

    @Override
    public boolean acceptType(TargetType targetType) {
        // BASIC and EMBEDDABLE are accepted but ENTITY is not, so getValidator in
        // AbstractAttribute also returns EmbeddedAttributeValidator for ids.
        return TargetType.BASIC == targetType || TargetType.EMBEDDABLE == targetType;
    }
}
