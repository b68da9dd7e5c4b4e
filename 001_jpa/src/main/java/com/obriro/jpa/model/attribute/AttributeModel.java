/*
 * Collects, per entity class, which JPA attributes sit on which members, and answers per-member
 * lookups from that. getAttributeInfo builds an EntityAttributeInfo from the class's CommonEntity
 * JAM element inside a CachedValue. getMemberAttributes finds the member's containing class, calls
 * getAttributeInfo and reads the member's set from the result. Both give null or an empty list
 * instead of failing when the input is missing, invalid or not part of an entity.
 */
package com.obriro.jpa.model.attribute;

import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.intellij.jam.JamService;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * attribute model collect service
 *
 */
@SuppressWarnings("all")
public class AttributeModel {
    /**
     * User-data key under which getAttributeInfo looks for an existing cached value on the class's
     * original element.
     */
    private static final Key<CachedValue<EntityAttributeInfo>> MEMBER_ENTITY_ATTRIBUTES_KEY =
        Key.create("MEMBER_ENTITY_ATTRIBUTES");

    public static EntityAttributeInfo getAttributeInfo(PsiClass psiClass) {
        // A null or invalid class yields null, which getMemberAttributes turns into an empty list.
        if (psiClass == null || !psiClass.isValid()) {
            return null;
        }
        // Both the lookup and the provider work on the original element, falling back to the class
        // itself when there is none.
        PsiElement originalElement = psiClass.getOriginalElement();
        if (originalElement == null) {
            originalElement = psiClass;
        }
        CachedValue<EntityAttributeInfo> userData = originalElement.getUserData(MEMBER_ENTITY_ATTRIBUTES_KEY);
        if (userData == null) {
            final PsiElement finalOriginalElement = originalElement;
            userData = CachedValuesManager.getManager(originalElement.getProject())
                    .createCachedValue(originalElement, () -> {
                            JamService jamService = JamService.getJamService(finalOriginalElement.getProject());
                            CommonEntity commonEntity = jamService
                                    .getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, finalOriginalElement);
                            if (commonEntity == null) {
                                // For a class that is not an entity, null is cached against the
                                // global modification count, so it is recomputed after any PSI
                                // change.
                                return CachedValueProvider.Result.create(null, PsiModificationTracker.MODIFICATION_COUNT);
                            }
                            List<Attribute> attributes = commonEntity.getAttributes();
                            EntityAttributeInfo entityAttributeInfo = new EntityAttributeInfo();
                            // The entity keeps its full attribute list, transient attributes
                            // included; only memberAttributes skips them.
                            entityAttributeInfo.entityAttributes.put(commonEntity, attributes);
                            for (Attribute attribute : attributes) {
                                // ignore transient attribute
                                if (attribute instanceof TransientAttribute) {
                                    continue;
                                }
                                PsiMember psiMember = attribute.getPsiMember();
                                // Attributes are grouped by member. A field with both an id and a
                                // basic attribute gets a set of two, since attributes of different
                                // classes are unequal.
                                Set<Attribute> memberAttributes = entityAttributeInfo.memberAttributes.computeIfAbsent(
                                        psiMember,
                                        member -> new HashSet<>()
                                );
                                memberAttributes.add(attribute);
                            }
                            List<Object> trackers = new ArrayList<>(2);
                            // The only dependency is the original element, so the value is
                            // recomputed when that element changes.
                            trackers.add(finalOriginalElement);
                            ModuleUtilCore.findModuleForPsiElement(psiClass);
                            return CachedValueProvider.Result.create(entityAttributeInfo, trackers);
                    }, false);
        }
        return userData.getValue();
    }

    public static List<Attribute> getMemberAttributes(PsiMember member) {
        if (member == null || !member.isValid()) {
            return Collections.emptyList();
        }
        PsiClass containingClass = member.getContainingClass();
        if (containingClass == null) {
            return Collections.emptyList();
        }
        EntityAttributeInfo attributeInfo = getAttributeInfo(containingClass);
        if (attributeInfo == null) {
            return Collections.emptyList();
        }
        // A member with no attributes, or only transient ones, is absent from the map and yields
        // an empty list.
        Set<Attribute> memberAttributes = attributeInfo.memberAttributes.getOrDefault(member, Collections.emptySet());
        if (memberAttributes.isEmpty()) {
            return Collections.emptyList();
        }
        // Copies the set into a new list; the order follows HashSet iteration and is unspecified.
        return new ArrayList<>(memberAttributes);
    }
}
