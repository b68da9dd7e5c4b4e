// Stand-in for the IDE's com.intellij.openapi.module.JavaModuleType: the type of Java modules.
package com.intellij.openapi.module;

public class JavaModuleType extends ModuleType<Object> {
}
