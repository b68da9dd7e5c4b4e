/*
 * Application service that starts, caches and restarts one remote persistence process per module,
 * and hands out JpaRemoteService wrappers for it. Services and run configurations sit in two
 * concurrent maps, keyed by the project location hash and the module name. getRemoteService reuses
 * a cached service unless the module is out of date, PSI has changed, or the entity manager is
 * closed. To create a service it acquires the process, writes a persistence.xml that lists the
 * module's entities into the process's persistence root, and opens a default session.
 * RemoteProcessSupport launches processes through JpaRunConfiguration and JakartaRunnerSettings,
 * and each change in them increments this tracker's count.
 */
package com.obriro.jpa.remote;

import com.obriro.jpa.JpaPluginDisposable;
import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.model.xml.Persistence;
import com.obriro.jpa.model.xml.PersistenceUnit;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.obriro.jpa.util.JpaBundle;
import com.obriro.jpa.util.JpaFacetUtil;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.rmi.RemoteProcessSupport;
import com.intellij.execution.runners.ExecutionEnvironmentBuilder;
import com.intellij.ide.highlighter.XmlFileType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompilerManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.ShutDownTracker;
import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.EventDispatcher;
import com.intellij.util.xml.DomManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@Service
public final class JpaRemoteProvider extends SimpleModificationTracker implements Disposable {
    public static JpaRemoteProvider getInstance() {
        return ApplicationManager.getApplication().getService(JpaRemoteProvider.class);
    }

    public static final Logger log = Logger.getInstance(JpaRemoteProvider.class);

    private final CoroutineScope coroutineScope;
    /**
     * Listeners are notified on the EDT after each count change reported by the process support.
     */
    private final EventDispatcher<ModificationTrackerListener> myDispatcher = EventDispatcher.create(ModificationTrackerListener.class);
    /**
     * Owns the launched processes; acquire starts or reuses the process for a configuration, and
     * release gives it up.
     */
    private final RemoteProcessSupport<Object, RemotePersistence, JpaRunConfiguration> mySupport;
    /**
     * Keyed by getModuleKey; a service's dispose callback removes its entry.
     */
    private final Map<String, JpaRunConfiguration> configMap = new ConcurrentHashMap<>();
    /**
     * Keyed by getModuleKey; dispose of this provider clears it.
     */
    private final Map<String, JpaRemoteService> remoteServices = new ConcurrentHashMap<>();

    public JpaRemoteProvider(CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
        mySupport = new RemoteProcessSupport<>(RemotePersistence.class) {
            @Override
            protected void fireModificationCountChanged() {
                incModificationCount();
                ApplicationManager.getApplication().invokeLater(() -> myDispatcher.getMulticaster().modificationCountChanged(JpaRemoteProvider.this));
            }


            @Override
            protected String getName(@NotNull Object target) {
                return RemotePersistence.class.getSimpleName();
            }

            @Override
            protected RunProfileState getRunProfileState(@NotNull Object target, @NotNull JpaRunConfiguration configuration, @NotNull Executor executor) throws ExecutionException {

                var context = SimpleDataContext.getProjectContext(configuration.getProject());
                var builder = ExecutionEnvironmentBuilder.create(executor, configuration)
                        .runnerSettings(new JakartaRunnerSettings(configuration.getModule(), configuration))
                        .dataContext(context);

                return builder.build().getState();
            }
        };

        // Stops all processes at JVM shutdown without waiting for them.
        ShutDownTracker.getInstance().registerShutdownTask(() -> shutdown(false));
    }

    /**
     * The wait flag goes straight to stopAll; synchronized, so concurrent calls run one after
     * another.
     */
    public synchronized void shutdown(boolean wait) {
        mySupport.stopAll(wait);
    }

    public CoroutineScope getCoroutineScope() {
        return coroutineScope;
    }

    /**
     * Returns a ready service for the module, or null when the user cancels the rebuild prompt;
     * the calling thread's progress indicator may be cancelled here. Example: a cached service for
     * an up-to-date module, with unchanged PSI and an open manager, is returned unchanged.
     */
    public JpaRemoteService getRemoteService(Module module) throws Exception {
        var key = getModuleKey(module);
        var remoteService = remoteServices.get(key);
        // Created on first use and then reused, so the ORM version is detected once per key until
        // the owning service's disposal removes the entry.
        var configuration = configMap.computeIfAbsent(key, k -> new JpaRunConfiguration(module));
        var progress = ProgressManager.getInstance().getProgressIndicator();
        if (remoteService != null) {
            var compilerManager = CompilerManager.getInstance(module.getProject());
            var compileScope = compilerManager.createModuleCompileScope(module, true);
            // Checked only when a cached service exists; a first call skips the compile check and
            // starts the process at once.
            if (!compilerManager.isUpToDate(compileScope)) {
                AtomicInteger result = new AtomicInteger();
                // The dialog has to run on the EDT; this thread blocks until the user answers.
                ApplicationManager.getApplication().invokeAndWait(() -> {
                    String moduleName = module.getName();
                    result.set(Messages.showYesNoCancelDialog(
                            JpaBundle.message("jpa.remote.process.before.start.message", moduleName),
                            JpaBundle.message("jpa.remote.process.before.start.title"),
                            Messages.getWarningIcon()
                    ));
                });

                switch (result.get()) {
                    // Yes disposes and forgets the old service and its process, then compiles the
                    // module and blocks until the build ends.
                    case Messages.YES:
                        Disposer.dispose(remoteService);
                        remoteService = null;
                        mySupport.release(this, configuration);
                        remoteServices.remove(key);
                        CompletableFuture<@NotNull CompileContext> future = new CompletableFuture<>();
                        // Compilation starts on the EDT; an aborted or failed build cancels both
                        // the caller's progress and the future, so join then throws
                        // CancellationException.
                        ApplicationManager.getApplication().invokeLater(() -> compilerManager.compile(compileScope, (aborted, errors, warnings, compileContext) -> {
                            if (aborted || errors != 0) {
                                progress.cancel();
                                future.cancel(false);
                            } else {
                                future.complete(compileContext);
                            }

                        }));
                        // Blocks until the compile callback completes or cancels the future, so
                        // this method must not run on the EDT, where the queued compile could
                        // never start.
                        future.join();
                        break;
                    case Messages.CANCEL:
                        progress.cancel();
                        return null;
                    // Any other answer, such as No, keeps the current service without compiling.
                    default:
                        break;
                }
            } else if (remoteService.isPsiModified()) {
                Disposer.dispose(remoteService);
                mySupport.release(this, configuration);
                remoteService = null;
            }
        }
        // Also rebuilds when the cached entity manager reports closed or the isOpen call failed.
        // A replaced service is disposed first: its persistence root goes and its process is released.
        if (remoteService == null || !remoteService.isOpen()) {
            if (remoteService != null) {
                Disposer.dispose(remoteService);
            }
            remoteService = createJpaRemoteService(module, configuration, progress, key);
        }
        return remoteService;
    }

    @NotNull
    private JpaRemoteService createJpaRemoteService(Module module, JpaRunConfiguration configuration, ProgressIndicator progress, String key) throws Exception {
        RemotePersistence remotePersistence = mySupport.acquire(this, configuration, progress);
        // runAndWait blocks until the write action has finished on the EDT.
        WriteAction.runAndWait(() ->
                copyPersistenceXml(remotePersistence.getPersistenceRoot(), module, configuration.getOrmVersion())
        );
        RemoteEntityManagerFactory remoteEntityManagerFactory = remotePersistence.createSession("default");
        var service = new JakartaRemoteService(module.getProject(), remoteEntityManagerFactory.createEntityManager(), remotePersistence.getPersistenceRoot());
        // Tied to the project's plugin disposable, so this service is disposed together with it.
        Disposer.register(JpaPluginDisposable.getInstance(module.getProject()), service);
        // On dispose the process is released and the configuration is forgotten, so the next call
        // builds both again.
        Disposer.register(service, () -> {
            mySupport.release(this, configuration);
            configMap.remove(key);
        });
        remoteServices.put(key, service);
        return service;
    }

    private void copyPersistenceXml(String persistenceRoot, Module module, OrmVersion ormVersion) {
        // The target is persistenceRoot/META-INF/persistence.xml; any earlier copy is deleted
        // first.
        var persistenceFile = new File(new File(persistenceRoot, "META-INF"), "persistence.xml");
        FileUtil.delete(persistenceFile);
        try {
            persistenceFile.getParentFile().mkdirs();

            var content = createPersistenceXmlContent(module, ormVersion);
            FileUtil.writeToFile(persistenceFile, content);
        } catch (IOException e) {
            // The IOException is logged and rethrown unchecked, which ends the write action and
            // fails the caller.
            log.error("Error when copy persistenceXX.xml", e);
            throw new RuntimeException(e);
        }
    }

    private String createPersistenceXmlContent(Module module, OrmVersion ormVersion) throws IOException {
        // The template is read from the classpath resource named by the ORM version.
        var inputStream = JpaRemoteProvider.class.getResourceAsStream("/" + ormVersion.getPersistenceFileName());
        var persistenceXmlContent = FileUtil.loadTextAndClose(inputStream);
        var psiFile = (XmlFile) PsiFileFactory.getInstance(module.getProject()).createFileFromText("persistence.xml", XmlFileType.INSTANCE, persistenceXmlContent);
        var persistenceXmlRoot = DomManager.getDomManager(module.getProject()).getFileElement(psiFile, Persistence.class);
        if (persistenceXmlRoot != null) {
            Persistence rootElement = persistenceXmlRoot.getRootElement();


            List<PersistenceUnit> persistenceUnits = rootElement.getPersistenceUnits();
            // Only the first unit gets entries: each entity in the module's JPA facet is added as
            // a class element that points at its PSI element.
            if (persistenceUnits != null && persistenceUnits.getFirst() != null) {
                PersistenceUnit unit = persistenceUnits.getFirst();
                JpaFacet jpaFacet = JpaFacetUtil.getOrCreateJpaFacet(module);
                for (var entity : jpaFacet.getEntityContainer().getAllEntities()) {
                    unit.addClass().setValue(entity.getPsiElement());
                }
            }
            // Returns the text of the edited in-memory PSI file, including the added class
            // entries.
            return psiFile.getText();
        }
        // Reached when the template does not parse to a Persistence DOM root.
        throw new RuntimeException("Error when create persistence3.1.xml file");

    }


    @Override
    public void dispose() {
        remoteServices.clear();
        configMap.clear();
        shutdown(false);
    }

    public String getModuleKey(Module module) {
        // Example: location hash ab12 and module core give the key ab12_core; the hash keeps
        // same-named modules of different projects apart.
        return String.format("%s_%s", module.getProject().getLocationHash(), module.getName());
    }


}
