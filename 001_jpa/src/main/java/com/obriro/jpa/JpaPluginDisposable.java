/*
 * Gives the application and each project a Disposable of their own, for other code to register
 * disposables under. dispose does nothing itself.
 */
package com.obriro.jpa;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * 应用级与项目级的插件 Disposable 服务
 */
@Service({Service.Level.APP, Service.Level.PROJECT})
public final class JpaPluginDisposable implements Disposable {

    public static @NotNull Disposable getInstance() {
        return ApplicationManager.getApplication().getService(JpaPluginDisposable.class);
    }

    // Returns the instance owned by the given project, separate from the application's instance.
    public static @NotNull Disposable getInstance(@NotNull Project project) {
        return project.getService(JpaPluginDisposable.class);
    }

    @Override
    public void dispose() {
    }


}
