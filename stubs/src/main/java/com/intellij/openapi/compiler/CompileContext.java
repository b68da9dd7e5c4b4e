/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompileContext: the build that just finished
 * (its callers read nothing from it).
 */
package com.intellij.openapi.compiler;

public interface CompileContext {
}
