/*
 * Model view of the table an entity maps to, exposing the table name and schema values.
 */
package com.obriro.jpa.api.model;

import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.util.xml.GenericValue;

/**
 * The table an entity maps to, read from its table annotation.
 */
public interface TableBehavior extends CommonModelElement {
  /**
   * Shared metas that read the annotation's "name" and "schema" string attributes.
   */
  JamStringAttributeMeta.Single<String> TABLE_NAME = JamAttributeMeta.singleString("name");
  JamStringAttributeMeta.Single<String> SCHEMA_NAME = JamAttributeMeta.singleString("schema");

  GenericValue<String> getName();

  GenericValue<String> getSchema();
}
