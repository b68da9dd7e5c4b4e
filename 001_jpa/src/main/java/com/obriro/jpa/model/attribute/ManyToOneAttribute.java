/*
 * Relation attribute for the ManyToOne annotation, registered by META under a sub-key of
 * RELATION_ATTRIBUTE_JAM_KEY on the relation archetype.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.ManyToOne;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.ManyToOne}
 *
 */
public class ManyToOneAttribute extends RelationAbstractAttribute implements ManyToOne {

    public static final SemKey<ManyToOneAttribute> JAM_KEY = RELATION_ATTRIBUTE_JAM_KEY.subKey("ManyToOneAttribute");

    public static final JamMemberMeta<PsiMember, ManyToOneAttribute> META = new JamMemberMeta<PsiMember, ManyToOneAttribute>(
        RELATION_ATTRIBUTE_ARCHETYPE, ManyToOneAttribute::new, JAM_KEY);

    public ManyToOneAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.MANY_TO_ONE);
    }

    @Override
    public RelationType getRelationType() {
        // Callers can switch on this fixed constant instead of checking the class. Unlike the
        // to-many relations, this class keeps the inherited isCollectionType.
        return RelationType.MANY_TO_ONE;
    }
}
