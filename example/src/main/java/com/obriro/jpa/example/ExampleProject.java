package com.obriro.jpa.example;

import com.intellij.core.JavaCoreApplicationEnvironment;
import com.intellij.core.JavaCoreProjectEnvironment;
import com.intellij.ide.plugins.IdeaPluginDescriptorImpl;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.mock.MockProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.compiler.CompilerManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.startup.ProjectActivity;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.openapi.vfs.local.CoreLocalFileSystem;
import com.intellij.openapi.vfs.local.CoreLocalVirtualFile;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.kotlin.cli.jvm.modules.CoreJrtFileSystem;
import org.picocontainer.PicoContainer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A project folder opened as the IDE opens one: a JavaCoreProjectEnvironment with one module named after
 * the folder (its Java sources and resources, the library jars given, the running JDK as project SDK),
 * what the plug-in descriptors declare registered, the module compiled into out/production/&lt;module&gt;,
 * the facets' states loaded from .example/state.xml (the project file; written at once if missing) and
 * the post-startup activities started.
 * {@link #close()} saves the states and disposes of the project; the application, one per JVM as in the IDE, stays.
 */
public final class ExampleProject {
    private static final ExtensionPointName<FileTypeBean> FILE_TYPES = new ExtensionPointName<>("com.intellij.fileType");
    private static final ExtensionPointName<ProjectActivity> POST_STARTUP_ACTIVITIES = new ExtensionPointName<>("com.intellij.postStartupActivity");

    private static final CoroutineScope APPLICATION_SCOPE = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    private static JavaCoreApplicationEnvironment application;
    private static List<IdeaPluginDescriptorImpl> plugins;

    private final Disposable disposable = Disposer.newDisposable("project");
    private final Path dir;
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    private final FolderProject project;
    private final ExampleModule module;

    private ExampleProject(Path dir, List<Path> classPath, Map<String, String> dataSources) throws Exception {
        this.dir = dir;
        JavaCoreApplicationEnvironment app = application();
        JavaCoreProjectEnvironment environment = new JavaCoreProjectEnvironment(disposable, app) {
            @Override
            protected MockProject createProject(@NotNull PicoContainer parent, @NotNull Disposable parentDisposable) {
                return new FolderProject(parent, parentDisposable, dir, scope);
            }
        };
        project = (FolderProject) environment.getProject();

        VirtualFile folder = VirtualFileManager.getInstance().findFileByNioPath(dir);
        if (folder == null || !folder.isDirectory()) throw new IOException("No such folder: " + dir);
        List<VirtualFile> sourceRoots = new ArrayList<>();
        for (String path : List.of("src/main/java", "src/main/resources")) {
            VirtualFile root = folder.findFileByRelativePath(path);
            if (root != null) sourceRoots.add(root);
        }
        if (sourceRoots.isEmpty() && folder.findChild("src") != null) sourceRoots.add(folder.findChild("src"));
        sourceRoots.forEach(environment::addSourcesToClasspath);

        List<VirtualFile> libraryRoots = new ArrayList<>();
        for (Path jar : classPath) {
            VirtualFile root = app.getJarFileSystem().findFileByPath(jar.toAbsolutePath() + "!/");
            if (root == null) throw new IOException("No such jar: " + jar);
            environment.addSourcesToClasspath(root);
            libraryRoots.add(root);
        }
        String javaHome = System.getProperty("java.home");
        VirtualFile jdkModules = app.getJrtFileSystem().findFileByPath(javaHome + "!/modules");
        List<VirtualFile> jdkRoots = jdkModules == null ? List.of() : List.of(jdkModules.getChildren());
        jdkRoots.forEach(environment::addSourcesToClasspath);

        module = new ExampleModule(project, dir.getFileName().toString(), sourceRoots, libraryRoots, jdkRoots);
        Path output = dir.resolve("out/production").resolve(module.getName());
        module.registerService(ModuleRootManager.class, new ModuleRootManager(
                new VirtualFile[]{folder}, sourceRoots.toArray(VirtualFile.EMPTY_ARRAY), libraryRoots.toArray(VirtualFile.EMPTY_ARRAY)));
        module.registerService(CompilerModuleExtension.class, new CompilerModuleExtension("file://" + output));
        project.registerService(ModuleManager.class, new ModuleManager(module));
        project.registerService(ProjectRootManager.class, new ProjectRootManager((Sdk) () -> javaHome));

        Plugins.register(plugins, project, true);
        dataSources.forEach(DbPsiFacade.getInstance(project)::addDataSource);
        CompilerManager compiler = CompilerManager.getInstance(project);
        compiler.compile(compiler.createModuleCompileScope(module, false), null);
        ProjectStates.load(stateFile(), module);
        ProjectStates.save(stateFile(), module);
        for (ProjectActivity activity : POST_STARTUP_ACTIVITIES.getExtensionList()) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> activity.execute(project, continuation));
        }
    }

    /** The one application of this JVM, as in the IDE; made, with the plug-ins' application part, by the first project. */
    private static synchronized JavaCoreApplicationEnvironment application() throws Exception {
        if (application != null) return application;
        // There is no IDE installation: the core reads its settings from here, and plug-ins are checked against this build.
        if (System.getProperty("idea.config.path") == null) {
            System.setProperty("idea.config.path", Path.of(System.getProperty("java.io.tmpdir"), "example-idea-config").toString());
        }
        if (System.getProperty("idea.plugins.compatible.build") == null) {
            System.setProperty("idea.plugins.compatible.build", "999.SNAPSHOT");
        }
        if (System.getProperty("idea.home.path") == null) {
            System.setProperty("idea.home.path", System.getProperty("idea.config.path"));
        }
        // The core's coroutine context hooks need the IDE's own build of kotlinx-coroutines: leave them off.
        System.setProperty("ide.propagate.context", "false");
        System.setProperty("ide.enable.implicit.blocking.context", "false");
        JavaCoreApplicationEnvironment environment = new JavaCoreApplicationEnvironment(Disposer.newDisposable("application"), false) {
            @Override
            protected VirtualFileSystem createJrtFileSystem() {
                return new CoreJrtFileSystem();
            }

            @Override
            protected CoreLocalFileSystem createLocalFileSystem() {
                return new WritableFileSystem();
            }
        };
        // Light services of the application (MockApplication makes them) may take its coroutine scope, as in the IDE.
        environment.getApplication().registerService(CoroutineScope.class, APPLICATION_SCOPE);
        plugins = Plugins.load();
        Plugins.register(plugins, environment.getApplication(), false);
        for (FileTypeBean bean : FILE_TYPES.getExtensionList()) {
            environment.registerFileType(bean.getFileType(), bean.extensions);
        }
        application = environment;
        return application;
    }

    /** A light service (a final class annotated @Service) of the project, made when first asked for, as in the IDE. */
    private static synchronized <T> T lightService(MockProject project, Class<T> serviceClass) {
        if (!Modifier.isFinal(serviceClass.getModifiers()) || !serviceClass.isAnnotationPresent(Service.class)) return null;
        Object existing = project.getPicoContainer().getComponentInstance(serviceClass);
        if (existing == null) project.registerService(serviceClass, serviceClass);
        return serviceClass.cast(project.getPicoContainer().getComponentInstance(serviceClass));
    }

    /**
     * Opens the folder.
     *
     * @param classPath   the module's library jars
     * @param dataSources data source name to JDBC URL
     */
    @NotNull
    public static ExampleProject open(@NotNull Path dir, @NotNull List<Path> classPath, @NotNull Map<String, String> dataSources) throws Exception {
        return new ExampleProject(dir.toAbsolutePath().normalize(), classPath, dataSources);
    }

    @NotNull
    public MockProject getProject() {
        return project;
    }

    @NotNull
    public Module getModule() {
        return module;
    }

    /** Saves the states, stops the background work and disposes of the project. */
    public void close() throws Exception {
        try {
            ProjectStates.save(stateFile(), module);
        } finally {
            CoroutineScopeKt.cancel(scope, null);
            Disposer.dispose(disposable);
        }
    }

    private Path stateFile() {
        return dir.resolve(".example/state.xml");
    }

    /** Local files, writable as in the IDE: quick fixes edit their PSI, and the commands write the text back. */
    private static final class WritableFileSystem extends CoreLocalFileSystem {
        @Override
        public VirtualFile findFileByNioFile(@NotNull Path file) {
            return Files.exists(file) ? new WritableFile(this, file) : null;
        }
    }

    private static final class WritableFile extends CoreLocalVirtualFile {
        WritableFile(CoreLocalFileSystem fileSystem, Path file) {
            super(fileSystem, file);
        }

        @Override
        public boolean isWritable() {
            return true;
        }

        @Override
        public VirtualFile getParent() {
            Path parent = getFile().getParent();
            return parent == null ? null : new WritableFile((CoreLocalFileSystem) getFileSystem(), parent);
        }

        @Override
        public VirtualFile[] getChildren() {
            VirtualFile[] children = super.getChildren();
            VirtualFile[] writable = new VirtualFile[children.length];
            for (int i = 0; i < children.length; i++) {
                writable[i] = new WritableFile((CoreLocalFileSystem) getFileSystem(), getFile().resolve(children[i].getName()));
            }
            return writable;
        }
    }

    /** The project of the folder, as the IDE knows it: its name, base directory and project file. */
    private static final class FolderProject extends MockProject {
        private final Path dir;
        private final CoroutineScope scope;

        FolderProject(PicoContainer parent, Disposable parentDisposable, Path dir, CoroutineScope scope) {
            super(parent, parentDisposable);
            this.dir = dir;
            this.scope = scope;
        }

        @Override
        public @NotNull String getName() {
            return dir.getFileName().toString();
        }

        @Override
        public String getBasePath() {
            return dir.toString();
        }

        @Override
        public VirtualFile getBaseDir() {
            return VirtualFileManager.getInstance().findFileByNioPath(dir);
        }

        /** The state file, in the folder's .example directory as the IDE's is in .idea. */
        @Override
        public String getProjectFilePath() {
            return dir.resolve(".example/state.xml").toString();
        }

        @Override
        public VirtualFile getProjectFile() {
            return VirtualFileManager.getInstance().findFileByNioPath(Path.of(getProjectFilePath()));
        }

        @Override
        public @NotNull String getLocationHash() {
            return getName() + Integer.toHexString(dir.toString().hashCode());
        }

        @Override
        public @NotNull CoroutineScope getCoroutineScope() {
            return scope;
        }

        /** Project extensions and services may take the project in their constructor, as in the IDE. */
        @Override
        public <T> T instantiateClass(@NotNull Class<T> aClass, @NotNull PluginId pluginId) {
            try {
                Constructor<T> constructor = aClass.getDeclaredConstructor(Project.class);
                constructor.setAccessible(true);
                return constructor.newInstance(this);
            } catch (NoSuchMethodException e) {
                return super.instantiateClass(aClass, pluginId);
            } catch (ReflectiveOperationException e) {
                throw createError(e, pluginId);
            }
        }

        @Override
        public <T> T getService(@NotNull Class<T> serviceClass) {
            T service = super.getService(serviceClass);
            return service != null ? service : lightService(this, serviceClass);
        }
    }
}
