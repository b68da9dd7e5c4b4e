// Stand-in for the IDE's com.intellij.java.library.JavaLibraryModificationTracker: changes when the
// project's roots (and so its libraries) change.
package com.intellij.java.library;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.FileIndexFacade;
import com.intellij.openapi.util.ModificationTracker;

import org.jetbrains.annotations.NotNull;

public final class JavaLibraryModificationTracker {
    private JavaLibraryModificationTracker() {
    }

    public static @NotNull ModificationTracker getInstance(@NotNull Project project) {
        return FileIndexFacade.getInstance(project).getRootModificationTracker();
    }
}
