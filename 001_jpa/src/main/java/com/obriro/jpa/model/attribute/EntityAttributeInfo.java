/*
 * Plain holder filled by AttributeModel.getAttributeInfo. It keeps each entity's full attribute
 * list and, per member, the set of that member's non-transient attributes.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.intellij.psi.PsiMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityAttributeInfo {

    /**
     * PsiMember -> Attribute
     */
    public Map<PsiMember, Set<Attribute>> memberAttributes = new HashMap<>();

    /**
     * Entity -> Attributes
     */
    public Map<CommonEntity, List<Attribute>> entityAttributes = new HashMap<>();

}
