// Stand-in for the IDE's com.intellij.openapi.module.ModuleUtilCore: the module a file or element
// belongs to, by its content roots, else by its libraries and SDK.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModuleUtilCore {
    /** Set on files outside the project (code fragments, light files) to tell their module. */
    public static final Key<Module> KEY_MODULE = new Key<>("Module");

    /** The module whose content holds the file, else the first whose libraries or SDK hold it. */
    @Nullable
    public static Module findModuleForFile(@NotNull VirtualFile file, @NotNull Project project) {
        ModuleManager manager = ModuleManager.getInstance(project);
        if (manager == null) return null;
        for (Module module : manager.getModules()) {
            if (isUnder(file, ModuleRootManager.getInstance(module).getContentRoots())) return module;
        }
        for (Module module : manager.getModules()) {
            if (module.getModuleWithDependenciesAndLibrariesScope(false).contains(file)) return module;
        }
        return null;
    }

    @Nullable
    public static Module findModuleForFile(@Nullable PsiFile file) {
        return file == null ? null : findModuleForPsiElement(file);
    }

    /** Walks from an injected or code fragment file to its context first, as the IDE does. */
    @Nullable
    public static Module findModuleForPsiElement(@NotNull PsiElement element) {
        if (element instanceof PsiFileSystemItem item && !(element instanceof PsiFile) && item.getVirtualFile() != null) {
            return findModuleForFile(item.getVirtualFile(), element.getProject());
        }
        PsiFile file = element.getContainingFile();
        while (file != null && file.getUserData(KEY_MODULE) == null && file.getContext() != null) {
            file = file.getContext().getContainingFile();
        }
        if (file == null) return element.getUserData(KEY_MODULE);
        Module module = file.getUserData(KEY_MODULE);
        if (module == null) module = file.getOriginalFile().getUserData(KEY_MODULE);
        if (module != null) return module;
        VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
        return virtualFile == null ? null : findModuleForFile(virtualFile, element.getProject());
    }

    private static boolean isUnder(VirtualFile file, VirtualFile[] roots) {
        for (VirtualFile root : roots) {
            if (VfsUtilCore.isAncestor(root, file, false)) return true;
        }
        return false;
    }
}
