// Stand-in for the IDE's com.intellij.openapi.editor.CaretModel: an editor's caret.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

public interface CaretModel {
    @NotNull
    Caret getPrimaryCaret();

    int getOffset();

    void moveToOffset(int offset);
}
