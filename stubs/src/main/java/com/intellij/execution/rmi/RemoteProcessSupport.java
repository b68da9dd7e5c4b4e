/*
 * Stand-in for the IDE's com.intellij.execution.rmi.RemoteProcessSupport: starts one child Java process
 * per (target, parameters), reads the "Port/ID:<port>/<name>" line it prints, and looks its root object
 * up over RMI on the loopback address.
 */
package com.intellij.execution.rmi;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.JavaCommandLineState;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.projectRoots.Sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps one child per record of target and parameters, so a later acquire with equal arguments
 * reuses the child while its process is alive. No process handler or console is created: the
 * child's output goes only to debug logging, and the last 8192 characters of stderr go into the
 * failure message.
 */
public abstract class RemoteProcessSupport<Target, EntryPoint, Parameters> {
  private static final Logger LOG = Logger.getInstance(RemoteProcessSupport.class);
  private static final long START_TIMEOUT_MS = 60_000;
  private static final int ERROR_TAIL = 8192;
  private static final Executor RUN_EXECUTOR = new Executor() { };

  private final Class<EntryPoint> myValueClass;
  private final Map<Key, Child> myChildren = new HashMap<>();

  private record Key(Object target, Object parameters) { }

  private record Child(Process process, Object entryPoint) { }

  protected RemoteProcessSupport(@NotNull Class<EntryPoint> valueClass) {
    myValueClass = valueClass;
  }

  protected abstract void fireModificationCountChanged();

  protected abstract String getName(@NotNull Target target);

  protected abstract RunProfileState getRunProfileState(@NotNull Target target, @NotNull Parameters configuration, @NotNull Executor executor)
    throws ExecutionException;

  /**
   * The root object of the live child for (target, configuration); starts the child first when there is
   * none. Waits for the child's port line while the indicator is not cancelled.
   */
  public EntryPoint acquire(@NotNull Target target, @NotNull Parameters configuration, @Nullable ProgressIndicator indicator) throws Exception {
    Key key = new Key(target, configuration);
    synchronized (myChildren) {
      Child child = myChildren.get(key);
      if (child != null && child.process().isAlive()) return myValueClass.cast(child.entryPoint());
    }
    // Unlike the IDE class, which executes the run profile state through the executor and attaches
    // a process handler, this stub casts the state to JavaCommandLineState and starts the java
    // command itself with ProcessBuilder. Any other state type fails the cast.
    JavaParameters parameters = ((JavaCommandLineState)getRunProfileState(target, configuration, RUN_EXECUTOR)).getJavaParameters();
    Process process = new ProcessBuilder(commandLine(parameters)).start();
    try {
      String[] portAndName = waitForPortLine(process, getName(target), indicator).split("/");
      Registry registry = LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(portAndName[0]));
      ClassLoader old = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(myValueClass.getClassLoader());
      EntryPoint entryPoint;
      try {
        entryPoint = myValueClass.cast(registry.lookup(portAndName[portAndName.length - 1]));
      }
      finally {
        Thread.currentThread().setContextClassLoader(old);
      }
      Child previous;
      synchronized (myChildren) {
        previous = myChildren.put(key, new Child(process, entryPoint));
      }
      if (previous != null) stop(previous, false);
      fireModificationCountChanged();
      return entryPoint;
    }
    catch (Throwable e) {
      stop(new Child(process, null), false);
      throw e;
    }
  }

  /** Stops the children of the target: the one for configuration, or all of them when it is null. */
  public void release(@NotNull Target target, @Nullable Parameters configuration) {
    List<Child> stopped = new ArrayList<>();
    synchronized (myChildren) {
      myChildren.entrySet().removeIf(e -> {
        boolean match = e.getKey().target() == target && (configuration == null || e.getKey().parameters() == configuration);
        if (match) stopped.add(e.getValue());
        return match;
      });
    }
    stopped.forEach(child -> stop(child, false));
    if (!stopped.isEmpty()) fireModificationCountChanged();
  }

  public void stopAll(boolean wait) {
    List<Child> stopped;
    synchronized (myChildren) {
      stopped = new ArrayList<>(myChildren.values());
      myChildren.clear();
    }
    stopped.forEach(child -> stop(child, wait));
    if (!stopped.isEmpty()) fireModificationCountChanged();
  }

  /** {@code <jdk home, else java.home>/bin/java <vm parameters> -cp <class path> <main class>} */
  private static List<String> commandLine(JavaParameters parameters) {
    // Program parameters, environment and working directory are not passed, so the child inherits
    // this process's own environment and working directory.
    Sdk jdk = parameters.getJdk();
    String home = jdk != null && jdk.getHomePath() != null ? jdk.getHomePath() : System.getProperty("java.home");
    List<String> command = new ArrayList<>();
    command.add(Path.of(home, "bin", "java").toString());
    command.addAll(parameters.getVMParametersList().getList());
    command.add("-cp");
    command.add(parameters.getClassPath().getPathsString());
    command.add(parameters.getMainClass());
    return command;
  }

  /**
   * Returns what follows the colon of the child's "Port/...:" line. Both output streams are drained for
   * the child's whole life, so that it never blocks on a full pipe.
   */
  private static String waitForPortLine(Process process, String name, @Nullable ProgressIndicator indicator) throws Exception {
    CompletableFuture<String> portLine = new CompletableFuture<>();
    StringBuilder errors = new StringBuilder();
    Thread stderr = drain(process.getErrorStream(), name + " stderr", line -> {
      synchronized (errors) {
        errors.append(line).append('\n');
        if (errors.length() > ERROR_TAIL) errors.delete(0, errors.length() - ERROR_TAIL);
      }
    }, () -> { });
    drain(process.getInputStream(), name + " stdout", line -> {
      if (line.startsWith("Port/") && line.contains(":")) portLine.complete(line.substring(line.indexOf(':') + 1));
    }, () -> {
      try {
        stderr.join(1000);
      }
      catch (InterruptedException ignored) {
      }
      synchronized (errors) {
        portLine.completeExceptionally(new ExecutionException(name + " process ended before it published its port:\n" + errors));
      }
    });
    long deadline = System.currentTimeMillis() + START_TIMEOUT_MS;
    while (true) {
      try {
        return portLine.get(100, TimeUnit.MILLISECONDS);
      }
      catch (TimeoutException e) {
        if (indicator != null) indicator.checkCanceled();
        if (System.currentTimeMillis() > deadline) throw new ExecutionException(name + " process did not publish its port in time");
      }
      catch (java.util.concurrent.ExecutionException e) {
        throw (Exception)e.getCause();
      }
    }
  }

  private static Thread drain(InputStream stream, String name, Consumer<String> onLine, Runnable onEnd) {
    Thread thread = new Thread(() -> {
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          LOG.debug(name + ": " + line);
          onLine.accept(line);
        }
      }
      catch (IOException ignored) {
      }
      onEnd.run();
    }, name);
    thread.setDaemon(true);
    thread.start();
    return thread;
  }

  /** Closing the child's input ends it (see RemoteServer); destroy makes sure. */
  private static void stop(Child child, boolean wait) {
    try {
      child.process().getOutputStream().close();
    }
    catch (IOException ignored) {
    }
    child.process().destroy();
    if (wait) {
      try {
        child.process().waitFor();
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
