/*
 * DOM view of the XML root element holding the persistence units.
 */
package com.obriro.jpa.model.xml;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface Persistence extends DomElement {
    List<PersistenceUnit> getPersistenceUnits();

    PersistenceUnit addPersistenceUnit();
}
