// Stand-in for the IDE's com.intellij.openapi.roots.ProjectRootManager: the project SDK (a project
// service). Its modification count is a cache dependency; the roots stay as opened, so it stays put.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.SimpleModificationTracker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectRootManager extends SimpleModificationTracker {
    private final Sdk projectSdk;

    public ProjectRootManager(@Nullable Sdk projectSdk) {
        this.projectSdk = projectSdk;
    }

    public static ProjectRootManager getInstance(@NotNull Project project) {
        return project.getService(ProjectRootManager.class);
    }

    @Nullable
    public Sdk getProjectSdk() {
        return projectSdk;
    }
}
