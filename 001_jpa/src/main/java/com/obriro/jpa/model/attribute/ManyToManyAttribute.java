/*
 * Relation attribute for the ManyToMany annotation. META registers it under a sub-key of
 * RELATION_ATTRIBUTE_JAM_KEY on RELATION_ATTRIBUTE_ARCHETYPE; the attribute reports
 * RelationType.MANY_TO_MANY and counts as a collection.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.ManyToMany;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.ManyToMany}
 *
 */
public class ManyToManyAttribute extends RelationAbstractAttribute implements ManyToMany {

    public static final SemKey<ManyToManyAttribute> JAM_KEY = RELATION_ATTRIBUTE_JAM_KEY.subKey("ManyToManyAttribute");

    public static final JamMemberMeta<PsiMember, ManyToManyAttribute> META = new JamMemberMeta<PsiMember, ManyToManyAttribute>(
        RELATION_ATTRIBUTE_ARCHETYPE, ManyToManyAttribute::new, JAM_KEY);

    public ManyToManyAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.MANY_TO_MANY);
    }

    @Override
    public RelationType getRelationType() {
        return RelationType.MANY_TO_MANY;
    }

    @Override
    public boolean isCollectionType() {
        // Flags the attribute as collection-valued, as OneToManyAttribute and
        // ElementCollectionAttribute also do.
        return true;
    }
}
