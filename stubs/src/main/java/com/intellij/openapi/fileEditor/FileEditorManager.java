// Stand-in for the IDE's com.intellij.openapi.fileEditor.FileEditorManager: the editor the user works
// in (a project service the host provides).
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FileEditorManager {
    public static FileEditorManager getInstance(@NotNull Project project) {
        return project.getService(FileEditorManager.class);
    }

    @Nullable
    public abstract Editor getSelectedTextEditor();
}
