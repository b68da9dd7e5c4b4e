// Stand-in for the IDE's com.intellij.openapi.module.ModuleType (smallest form, for FacetType;
// the host's fuller one replaces it): the kind of a module.
package com.intellij.openapi.module;

public abstract class ModuleType<T> {
}
