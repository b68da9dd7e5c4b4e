// Stand-in for the IDE's com.intellij.psi.search.FilenameIndex: finds files by name. No index here:
// it walks the project's source and resource roots in the local file system (the roots given to
// the PackageIndex, i.e. JavaCoreProjectEnvironment.addSourcesToClasspath), not library jars.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.PackageIndex;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.util.Processor;
import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.Set;

public final class FilenameIndex {
    private FilenameIndex() {
    }

    /**
     * Gives the processor each file of that name in the scope, until it returns false (then this
     * returns false). The scope must know its project.
     */
    public static boolean processFilesByName(@NotNull String name, boolean caseSensitively, @NotNull GlobalSearchScope scope,
                                             @NotNull Processor<? super VirtualFile> processor) {
        Project project = scope.getProject();
        if (project == null) return true;
        Set<VirtualFile> seen = new HashSet<>();
        for (VirtualFile root : PackageIndex.getInstance(project).getDirsByPackageName("", true).findAll()) {
            if (!root.isInLocalFileSystem()) continue;
            boolean goOn = VfsUtilCore.iterateChildrenRecursively(root, VirtualFileFilter.ALL, file -> {
                boolean named = caseSensitively ? name.equals(file.getName()) : name.equalsIgnoreCase(file.getName());
                return !named || file.isDirectory() || !scope.contains(file) || !seen.add(file) || processor.process(file);
            });
            if (!goOn) return false;
        }
        return true;
    }
}
