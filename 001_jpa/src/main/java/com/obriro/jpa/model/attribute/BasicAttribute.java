/*
 * Attribute for the Basic annotation. META registers it under its own sub-key of ATTRIBUTE_JAM_KEY
 * on the shared ATTRIBUTE_ARCHETYPE and creates instances by constructor reference.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

public class BasicAttribute extends AbstractAttribute {
    public static final SemKey<BasicAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("BasicAttribute");

    public static JamMemberMeta<PsiMember, BasicAttribute> META = new JamMemberMeta<PsiMember, BasicAttribute>(ATTRIBUTE_ARCHETYPE, JAM_KEY, BasicAttribute::new);

    public BasicAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.BASIC);
    }

    /**
     * Second entry point that skips the PsiElementRef and anchors the given member directly.
     */
    public BasicAttribute(PsiMember psiMember) {
        super(psiMember, JpaAnnotationConstants.BASIC);
    }
}
