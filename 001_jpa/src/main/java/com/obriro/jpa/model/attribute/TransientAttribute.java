/*
 * JAM model for members marked with the JPA transient annotation, registered under its own sub-key
 * of ATTRIBUTE_JAM_KEY and built on ATTRIBUTE_ARCHETYPE.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

public class TransientAttribute extends AbstractAttribute {
    public static final SemKey<TransientAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("TransientAttribute");

    public static JamMemberMeta<PsiMember, TransientAttribute> META = new JamMemberMeta<>(ATTRIBUTE_ARCHETYPE, JAM_KEY, TransientAttribute::new);


    public TransientAttribute(final PsiElementRef<?> element) {
        super(element, JpaAnnotationConstants.TRANSIENT);
    }

    @Override
    public boolean acceptType(final Attribute.TargetType targetType) {
        // A transient member fits every target type, whereas relations accept only entities.
        return true;
    }
}
