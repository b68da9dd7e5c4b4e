/*
 * Fuller copy of the jar's com.intellij.openapi.util.ShutDownTracker (same members and behaviour) with
 * registerShutdownTask: tasks run, last registered first, in a JVM shutdown hook.
 */
package com.intellij.openapi.util;

import com.intellij.openapi.diagnostic.Logger;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.jetbrains.annotations.NotNull;

/**
 * A single holder-created instance registers its thread as a JVM shutdown hook; run drains cache
 * tasks before others, each deque newest first, logging and continuing past failures.
 */
public final class ShutDownTracker {
  private final Deque<Runnable> myShutdownTasks = new ConcurrentLinkedDeque<>();
  private final Deque<Runnable> myCachesShutdownTasks = new ConcurrentLinkedDeque<>();
  private final Thread myThread;
  private volatile boolean shutdownSequenceIsStarted;

  private ShutDownTracker() {
    myThread = new Thread(this::run, "Shutdown tracker");
    Runtime.getRuntime().addShutdownHook(myThread);
  }

  private static final class ShutDownTrackerHolder {
    private static final ShutDownTracker ourInstance = new ShutDownTracker();
  }

  @NotNull
  public static ShutDownTracker getInstance() {
    return ShutDownTrackerHolder.ourInstance;
  }

  public static boolean isShutdownStarted() {
    return getInstance().shutdownSequenceIsStarted;
  }

  public void run() {
    shutdownSequenceIsStarted = true;
    for (Runnable task = getNextTask(); task != null; task = getNextTask()) {
      try {
        task.run();
      }
      catch (Throwable e) {
        try {
          Logger.getInstance(ShutDownTracker.class).error(e);
        }
        catch (AssertionError ignored) {
        }
      }
    }
  }

  public void registerShutdownTask(@NotNull Runnable task) {
    myShutdownTasks.addLast(task);
  }

  private Runnable getNextTask() {
    Runnable task = myCachesShutdownTasks.pollLast();
    return task != null ? task : myShutdownTasks.pollLast();
  }
}
