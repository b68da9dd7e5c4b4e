/*
 * Model of a class marked with the embeddable annotation, registered with the JAM framework under
 * its own sub-key of the common entity key.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.Embeddable;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.semantic.SemKey;

public class EmbeddableImpl extends AbstractEntity implements Embeddable {
    public static final SemKey<EmbeddableImpl> JAM_KEY = COMMON_ENTITY_JAM_KEY.subKey("Embeddable");

    /**
     * Uses the shared entity archetype, so embeddables also pick up named entity graph
     * annotations.
     */
    public static final JamClassMeta<EmbeddableImpl> META = new JamClassMeta<>(ENTITY_ARCHETYPE, EmbeddableImpl::new, JAM_KEY);

    public EmbeddableImpl(PsiElementRef<?> psiElementRef) {
        super(psiElementRef, JpaAnnotationConstants.EMBEDDABLE);
    }
}
