/*
 * Builds lazy IntelliJ queries over the JPA model: an entity plus its supertypes' entities, the
 * entity for a class or a relation's target, all attributes along that hierarchy, and the relation
 * attributes on the opposite side of a relation. Each query wraps one executor in an
 * ExecutorsQuery, and they chain: attributeQuery runs entityHierarchyQuery, while
 * otherSideRelationAttributeQuery runs targetEntityQuery (which delegates to entityQuery) and then
 * attributeQuery. Every executor returns false as soon as its processor does, so a consumer that
 * stops early halts the whole chain.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.Entity;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.intellij.jam.JamService;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.util.EmptyQuery;
import com.intellij.util.ExecutorsQuery;
import com.intellij.util.Processor;
import com.intellij.util.Query;
import com.intellij.util.QueryExecutor;

import java.util.Collections;

public class EntityModelHelper {
  /**
   * Yields the given entity first, then the entity of each direct superclass or interface;
   * getSupers is not walked recursively, and supers with no common-entity element are skipped.
   */
  public static Query<CommonEntity> entityHierarchyQuery(CommonEntity entity) {
    PsiClass firstClass = entity.getPsiElement();
    // Looked up once from the starting class's project and captured by the executor.
    JamService jamService = JamService.getJamService(firstClass.getProject());
    QueryExecutor<CommonEntity, CommonEntity> queryExecutor = (params, processor) -> {
      if (!processor.process(params)) {
        return false;
      }
      PsiClass psiClass = params.getPsiElement();

      for (PsiClass aSuper : psiClass.getSupers()) {
        CommonEntity commonEntity = jamService.getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, aSuper);
        if (commonEntity != null && !processor.process(commonEntity)) {
          return false;
        }
      }
      return true;
    };
    return new ExecutorsQuery<>(entity, Collections.singletonList(queryExecutor));
  }

  /**
   * A null class gives an empty query, so an unresolved relation target simply yields nothing.
   */
  public static Query<Entity> entityQuery(PsiClass psiClass) {
    if (psiClass == null) {
      return EmptyQuery.getEmptyQuery();
    }

    QueryExecutor<Entity, PsiClass> queryExecutor = (params, processor) -> {
      EntityImpl entity = EntityImpl.META.getJamElement(params);
      // A class without an entity element ends the query with no results instead of signalling a
      // stop.
      if (entity == null) {
        return true;
      }
      return processor.process(entity);
    };
    return new ExecutorsQuery<>(psiClass, Collections.singletonList(queryExecutor));
  }

  public static Query<Entity> targetEntityQuery(RelationAttribute relationAttribute) {
    PsiClass targetEntity = relationAttribute.getTargetEntity();
    return EntityModelHelper.entityQuery(targetEntity);
  }

  /**
   * Attributes come in hierarchy order, the entity's own first and then each super entity's;
   * duplicates are not filtered.
   */
  public static Query<Attribute> attributeQuery(CommonEntity entity) {
    QueryExecutor<Attribute, CommonEntity> queryExecutor = (params, processor) -> entityHierarchyQuery(params)
        .forEach(commonEntity -> {
          for (Attribute attribute : commonEntity.getAttributes()) {
            if (!processor.process(attribute)) {
              return false;
            }
          }
          return true;
        });
    return new ExecutorsQuery<>(entity, Collections.singletonList(queryExecutor));
  }

  public static Query<RelationAttribute> otherSideRelationAttributeQuery(RelationAttribute attribute, boolean inverseSideOnly) {
    boolean inverseSide = attribute.isInverseSide();
    // An attribute that is itself the inverse side has no inverse counterpart to look for.
    if (inverseSideOnly && inverseSide) {
      return EmptyQuery.getEmptyQuery();
    }
    // The other side must point back at this attribute's declaring class, so a member with no
    // containing class cannot be matched.
    PsiClass actualClass = attribute.getPsiMember().getContainingClass();
    if (actualClass == null) {
      return EmptyQuery.getEmptyQuery();
    }
    String thisMappedBy = attribute.getMappedBy();
    String thisName = attribute.getName();
    QueryExecutor<RelationAttribute, RelationAttribute> queryExecutor = (params, processor) -> {

      for (Entity targetEntity : targetEntityQuery(params).findAll()) {
        boolean goOn = attributeQuery(targetEntity).forEach(otherSideAttribute -> {
          if (otherSideAttribute instanceof RelationAttribute targetAttribute) {
            PsiClass expectedEntity = targetAttribute.getTargetEntity();
            // Skips relations in the target entity that point at some other class.
            if (!actualClass.getManager().areElementsEquivalent(actualClass, expectedEntity)) {
              return true;
            }
            if (inverseSideOnly && !targetAttribute.isInverseSide()) {
              return true;
            }

            String targetMappedBy = targetAttribute.getMappedBy();
            String targetName = targetAttribute.getName();
            // Matches by name in either direction: if this side has mappedBy "customer", a target
            // attribute named "customer" matches; if a target attribute has mappedBy "orders", it
            // matches when this attribute is named "orders".
            if ((StringUtil.equals(thisMappedBy, targetName)
                || StringUtil.equals(targetMappedBy, thisName))
                && !processor.process(targetAttribute)) {
              return false;
            }
          }
          return true;
        });
        // A processor that asked to stop ends the whole query.
        if (!goOn) {
          return false;
        }
      }


      return true;
    };
    return new ExecutorsQuery<>(attribute, Collections.singletonList(queryExecutor));
  }
}
