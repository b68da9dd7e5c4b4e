package com.obriro.jpa.api.model.attribute;

import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamBooleanAttributeMeta;
import com.intellij.jam.reflect.JamClassAttributeMeta;
import com.intellij.jam.reflect.JamEnumAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.psi.PsiClass;
import com.intellij.semantic.SemKey;

/**
 * An attribute mapping a relation to another entity. The nested enums mirror the JPA ones, whose
 * constants are matched by name.
 */
public interface RelationAttribute extends Attribute {
  SemKey<RelationAttribute> RELATION_ATTRIBUTE_JAM_KEY = ATTRIBUTE_JAM_KEY.subKey("RelationAttribute");

  JamClassAttributeMeta.Single TARGET_ENTITY_ATTR = JamAttributeMeta.singleClass("targetEntity");
  JamEnumAttributeMeta.Collection<CascadeType> CASCADE_TYPE_ATTR = JamAttributeMeta.enumCollection("cascade", CascadeType.class);
  JamEnumAttributeMeta.Single<FetchType> FETCH_TYPE_ATTR = JamAttributeMeta.singleEnum("fetch", FetchType.class);
  JamStringAttributeMeta.Single<String> MAPPED_BY_ATTR = JamAttributeMeta.singleString("mappedBy");
  JamBooleanAttributeMeta OPTIONAL_ATTR = JamAttributeMeta.singleBoolean("optional", true);
  JamBooleanAttributeMeta ORPHAN_REMOVAL_ATTR = JamAttributeMeta.singleBoolean("orphanRemoval", false);

  /**
   * The targetEntity class, or the class of the member's (element) type.
   */
  PsiClass getTargetEntity();

  CascadeType[] getCascadeType();

  FetchType getFetchType();

  String getMappedBy();

  /**
   * True for the side that does not own the relation.
   */
  boolean isInverseSide();

  RelationType getRelationType();

  enum RelationType {
    ONE_TO_ONE,
    ONE_TO_MANY,
    MANY_TO_ONE,
    MANY_TO_MANY
  }

  enum FetchType {
    LAZY,
    EAGER
  }

  enum CascadeType {
    ALL,
    PERSIST,
    MERGE,
    REMOVE,
    REFRESH,
    DETACH;

    public static final CascadeType[] EMPTY_ARRAY = new CascadeType[0];
  }
}
