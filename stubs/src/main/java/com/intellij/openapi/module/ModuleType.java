// Stand-in for the IDE's com.intellij.openapi.module.ModuleType: the kind of a module (as FacetType
// names it).
package com.intellij.openapi.module;

public abstract class ModuleType<T> {
}
