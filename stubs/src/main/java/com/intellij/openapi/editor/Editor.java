// Smallest stand-in for the IDE's com.intellij.openapi.editor.Editor, only so the intention API
// compiles here; the host's fuller one replaces it.
package com.intellij.openapi.editor;

public interface Editor {
}
