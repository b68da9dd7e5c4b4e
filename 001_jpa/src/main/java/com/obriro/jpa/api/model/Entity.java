package com.obriro.jpa.api.model;

import com.intellij.jam.JamStringAttributeElement;

/**
 * A class annotated as an entity; its name is the one queries use.
 */
public interface Entity extends CommonEntity {
  JamStringAttributeElement<String> getName();
}
