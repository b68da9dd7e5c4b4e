/*
 * JAM model for members carrying the JPA version annotation; META ties ATTRIBUTE_ARCHETYPE, a
 * dedicated sub-key of ATTRIBUTE_JAM_KEY and the constructor together, and all other behaviour is
 * inherited.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

public class VersionAttribute extends AbstractAttribute {
    public static final SemKey<VersionAttribute> JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("VersionAttribute");

    public static JamMemberMeta<PsiMember, VersionAttribute> META = new JamMemberMeta<>(ATTRIBUTE_ARCHETYPE, JAM_KEY, VersionAttribute::new);


    public VersionAttribute(final PsiElementRef<?> element) {
        super(element, JpaAnnotationConstants.VERSION);
    }

}
