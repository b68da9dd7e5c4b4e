/*
 * Relation attribute for the OneToOne annotation, registered by META under a sub-key of
 * RELATION_ATTRIBUTE_JAM_KEY on the relation archetype.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.OneToOne;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.OneToOne}
 *
 */
public class OneToOneAttribute extends RelationAbstractAttribute implements OneToOne {

    public static final SemKey<OneToOneAttribute> JAM_KEY = RELATION_ATTRIBUTE_JAM_KEY.subKey("OneToOneAttribute");

    public static final JamMemberMeta<PsiMember, OneToOneAttribute> META = new JamMemberMeta<PsiMember, OneToOneAttribute>(
        RELATION_ATTRIBUTE_ARCHETYPE, OneToOneAttribute::new, JAM_KEY);

    public OneToOneAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.ONE_TO_ONE);
    }

    @Override
    public RelationType getRelationType() {
        // Fixed relation kind for this class. Like ManyToOneAttribute, it leaves isCollectionType
        // as inherited instead of forcing true.
        return RelationType.ONE_TO_ONE;
    }
}
