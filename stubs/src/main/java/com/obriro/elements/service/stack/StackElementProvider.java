/*
 * Stand-in for the vendor elements plug-in's StackElementProvider (extension, see ElementsHost).
 */
package com.obriro.elements.service.stack;

import java.util.Set;

public interface StackElementProvider {
  @SuppressWarnings("rawtypes")
  Set<StackElement> getElements();
}
