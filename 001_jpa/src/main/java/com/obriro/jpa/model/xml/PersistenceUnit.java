/*
 * DOM view of one persistence unit: its name attribute and its class entries, each resolving to a
 * PsiClass; addClass appends one.
 */
package com.obriro.jpa.model.xml;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

public interface PersistenceUnit extends DomElement {
    List<GenericDomValue<PsiClass>> getClasses();

    GenericAttributeValue<String> getName();

    GenericDomValue<PsiClass> addClass();
}
