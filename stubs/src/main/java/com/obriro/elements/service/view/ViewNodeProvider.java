/*
 * Stand-in for the vendor elements plug-in's ViewNodeProvider (extension, see ElementsHost).
 */
package com.obriro.elements.service.view;

import java.util.Set;

public interface ViewNodeProvider {
  Set<ViewNode> getNodes();
}
