/*
 * Builds the classpath and a per-launch scratch directory for a separate JVM that hosts the remote
 * JPA side. collectClassPath adds the jar holding RemoteServer and then the module's dependency
 * classes. createTemDir creates a uniquely named directory under the project's generated-data
 * directory, puts it first on the classpath and passes its absolute path as the
 * com.obriro.jpa.root system property. Subclasses can call addClassJar to add the jar or directory
 * that contains a given class.
 */
package com.obriro.jpa.remote;

import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.rmi.RemoteServer;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.compiler.CompilerPaths;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderEnumerator;
import com.intellij.util.PathUtil;
import com.intellij.util.PathsList;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JpaRunnerSettingsBase implements JpaRunnerSettings {
    protected final Module module;

    protected JpaRunnerSettingsBase(Module module) {
        this.module = module;
    }

    /**
     * Collect Class path
     *
     * @param pathsList Class path
     */
    @Override
    public void collectClassPath(PathsList pathsList) {
        pathsList.add(PathUtil.getJarPathForClass(RemoteServer.class));
        addModuleClassPath(pathsList, module);
    }

    /**
     * Create temp directory
     *
     * @param parameters Commands
     * @param project    Project
     */
    @Override
    public void createTemDir(JavaParameters parameters, Project project) {
        File jpaRemoteRoot = new File(CompilerPaths.getGeneratedDataDirectory(project), "JpaRemote");

        // The module name with spaces turned into underscores plus the current millisecond count
        // keeps each launch's directory separate; for example, module "my app" gives my_app_RMI_
        // followed by that count.
        String remoteDir = this.module.getName().replace(' ', '_') + "_RMI_" + System.currentTimeMillis();
        File tempDir = new File(jpaRemoteRoot, remoteDir);

        // addFirst puts this directory ahead of every other classpath entry, so classes placed
        // there win over same-named classes elsewhere.
        parameters.getClassPath().addFirst(tempDir.getAbsolutePath());

        tempDir.mkdirs();
        parameters.getVMParametersList().add("-Dcom.obriro.jpa.root=" + tempDir.getAbsolutePath());
    }

    protected void addClassJar(@NotNull PathsList pathsList, @NotNull Class<?> context, @NotNull String className) {
        // Turns a dotted class name into a resource path, for example a.b.C becomes /a/b/C.class,
        // and resolves the jar or directory that holds it; when it returns null, nothing is added.
        String classPath = PathManager.getResourceRoot(context, '/' + className.replace('.', '/') + ".class");
        if (classPath != null) {
            pathsList.add(new File(classPath)
                    .getAbsoluteFile()
                    .getAbsolutePath()
            );
        }
    }

    protected void addModuleClassPath(@NotNull PathsList pathsList, @Nullable Module module) {
        if (module != null) {
            // withoutSdk leaves out the JDK, and recursively pulls in the classes of dependent
            // modules too; a null module adds nothing.
            OrderEnumerator
                    .orderEntries(module)
                    .withoutSdk()
                    .recursively()
                    .classes()
                    .collectPaths(pathsList);
        }
    }
}
