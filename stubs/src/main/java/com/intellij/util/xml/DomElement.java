// Stand-in for the IDE's com.intellij.util.xml.DomElement: an interface of an XML DOM model; the
// DomManager makes proxies of such interfaces over XML tags.
package com.intellij.util.xml;

public interface DomElement {
}
