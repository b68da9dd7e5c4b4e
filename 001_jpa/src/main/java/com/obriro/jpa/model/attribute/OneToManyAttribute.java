/*
 * Relation attribute for the OneToMany annotation. META registers it under a sub-key of
 * RELATION_ATTRIBUTE_JAM_KEY on the relation archetype; the attribute reports
 * RelationType.ONE_TO_MANY.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.OneToMany;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.semantic.SemKey;

/**
 * {@link javax.persistence.OneToMany}
 *
 */
public class OneToManyAttribute extends RelationAbstractAttribute implements OneToMany {

    public static final SemKey<OneToManyAttribute> JAM_KEY = RELATION_ATTRIBUTE_JAM_KEY.subKey("OneToManyAttribute");

    public static final JamMemberMeta<PsiMember, OneToManyAttribute> META = new JamMemberMeta<PsiMember, OneToManyAttribute>(
        RELATION_ATTRIBUTE_ARCHETYPE, OneToManyAttribute::new, JAM_KEY);

    public OneToManyAttribute(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.ONE_TO_MANY);
    }

    @Override
    public RelationType getRelationType() {
        return RelationType.ONE_TO_MANY;
    }

    @Override
    public boolean isCollectionType() {
        // The many side makes this attribute collection-valued, matching ManyToManyAttribute and
        // ElementCollectionAttribute.
        return true;
    }
}
