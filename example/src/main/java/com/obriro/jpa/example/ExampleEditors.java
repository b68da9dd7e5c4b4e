package com.obriro.jpa.example;

import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The host's editors: the file a command works on is the selected editor, its caret at the command's place. */
final class ExampleEditors extends FileEditorManager {
    private Editor selected;

    /** Opens the file in the selected editor with the caret at the offset, as the user does before a fix. */
    static void select(@NotNull PsiFile file, int offset) {
        ((ExampleEditors) getInstance(file.getProject())).selected = new FileEditor(file, new int[]{offset});
    }

    @Override
    public @Nullable Editor getSelectedTextEditor() {
        return selected;
    }

    private record FileEditor(PsiFile file, int[] caret) implements Editor, CaretModel, Caret {
        @Override
        public @NotNull Document getDocument() {
            return PsiDocumentManager.getInstance(file.getProject()).getDocument(file);
        }

        @Override
        public Project getProject() {
            return file.getProject();
        }

        @Override
        public @NotNull CaretModel getCaretModel() {
            return this;
        }

        @Override
        public @NotNull Caret getPrimaryCaret() {
            return this;
        }

        @Override
        public int getOffset() {
            return caret[0];
        }

        @Override
        public void moveToOffset(int offset) {
            caret[0] = offset;
        }
    }
}
