// Stand-in for the IDE's com.intellij.openapi.editor.Caret: a caret position in an editor.
package com.intellij.openapi.editor;

public interface Caret {
    int getOffset();
}
