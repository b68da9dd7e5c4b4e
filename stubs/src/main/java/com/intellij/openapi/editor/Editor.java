// Stand-in for the IDE's com.intellij.openapi.editor.Editor: a document shown with a caret.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Editor {
    @NotNull
    Document getDocument();

    @Nullable
    Project getProject();

    @NotNull
    CaretModel getCaretModel();
}
