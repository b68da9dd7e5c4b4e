// Stand-in for the IDE's com.intellij.openapi.module.ModuleManager: the modules of a project, as the
// host opened them (a project service).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class ModuleManager {
    private final Module[] modules;

    public ModuleManager(Module @NotNull ... modules) {
        this.modules = modules;
    }

    public static ModuleManager getInstance(@NotNull Project project) {
        return project.getService(ModuleManager.class);
    }

    public Module @NotNull [] getModules() {
        return modules.clone();
    }
}
