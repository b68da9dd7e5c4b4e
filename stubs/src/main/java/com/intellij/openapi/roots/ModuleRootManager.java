// Stand-in for the IDE's com.intellij.openapi.roots.ModuleRootManager: the roots of one module as the
// host set them up (a module service).
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class ModuleRootManager {
    private final VirtualFile[] contentRoots;
    private final VirtualFile[] sourceRoots;
    private final VirtualFile[] libraryRoots;

    /** libraryRoots: the class roots of the module's libraries (jar roots), which the IDE keeps in order entries. */
    public ModuleRootManager(VirtualFile @NotNull [] contentRoots, VirtualFile @NotNull [] sourceRoots, VirtualFile @NotNull [] libraryRoots) {
        this.contentRoots = contentRoots;
        this.sourceRoots = sourceRoots;
        this.libraryRoots = libraryRoots;
    }

    public static ModuleRootManager getInstance(@NotNull Module module) {
        return module.getService(ModuleRootManager.class);
    }

    public VirtualFile @NotNull [] getContentRoots() {
        return contentRoots.clone();
    }

    /** The module has no test roots, so includingTests changes nothing. */
    public VirtualFile @NotNull [] getSourceRoots(boolean includingTests) {
        return sourceRoots.clone();
    }

    public VirtualFile @NotNull [] getLibraryRoots() {
        return libraryRoots.clone();
    }
}
