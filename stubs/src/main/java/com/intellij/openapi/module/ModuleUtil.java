// Stand-in for the IDE's com.intellij.openapi.module.ModuleUtil: ModuleUtilCore under its other name.
package com.intellij.openapi.module;

public class ModuleUtil extends ModuleUtilCore {
}
