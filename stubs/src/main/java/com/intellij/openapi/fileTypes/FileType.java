// Fuller copy of the IDE's com.intellij.openapi.fileTypes.FileType (the jar's copy lacks
// getDefaultExtension()).
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileType {
    FileType[] EMPTY_ARRAY = new FileType[0];

    @NotNull String getName();

    @NotNull String getDescription();

    /** The extension without a dot; file types of the jar that do not override it have none. */
    default @NotNull String getDefaultExtension() {
        return "";
    }

    @Nullable Icon getIcon();

    boolean isBinary();

    default @Nullable String getCharset(@NotNull VirtualFile file, byte @NotNull [] content) {
        return null;
    }
}
