/*
 * JAM element wrapping a PsiMethod. META ties its constructor to a sub-key of
 * JamService.JAM_ELEMENT_KEY and passes no parent archetype.
 */
package com.obriro.jpa.model.attribute;

import com.intellij.jam.JamBaseElement;
import com.intellij.jam.JamService;
import com.intellij.jam.reflect.JamMethodMeta;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMethod;
import com.intellij.semantic.SemKey;

public class EntityListenerMethod extends JamBaseElement<PsiMethod> {
    public static final SemKey<EntityListenerMethod> JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey("JpaEventListenerMethod");
    public static final JamMethodMeta<EntityListenerMethod> META = new JamMethodMeta<>(null, EntityListenerMethod::new, JAM_KEY);
    protected EntityListenerMethod(PsiElementRef<?> ref) {
        // The wildcard reference is cast to a raw PsiElementRef to fit the superclass constructor.
        super((PsiElementRef) ref);
    }
}
