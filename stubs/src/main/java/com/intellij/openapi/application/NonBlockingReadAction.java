/*
 * Stand-in for the IDE's com.intellij.openapi.application.NonBlockingReadAction: a read computed on the
 * given executor, its result then handed to a consumer on the UI thread.
 */
package com.intellij.openapi.application;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class NonBlockingReadAction<T> {
  private static final Set<CompletableFuture<?>> ourPending = ConcurrentHashMap.newKeySet();
  private final Callable<? extends T> myTask;
  private ModalityState myModality;
  private Consumer<? super T> myUiAction;

  NonBlockingReadAction(@NotNull Callable<? extends T> task) {
    myTask = task;
  }

  @NotNull
  public NonBlockingReadAction<T> finishOnUiThread(@NotNull ModalityState modality, @NotNull Consumer<? super T> uiThreadAction) {
    myModality = modality;
    myUiAction = uiThreadAction;
    return this;
  }

  /** Completes after the UI stage has run (or at once after the read when there is none). */
  @NotNull
  public CompletableFuture<T> submit(@NotNull Executor backgroundThreadExecutor) {
    CompletableFuture<T> result = new CompletableFuture<>();
    ourPending.add(result);
    result.whenComplete((value, error) -> ourPending.remove(result));
    backgroundThreadExecutor.execute(() -> {
      try {
        T value = ReadAction.compute(myTask::call);
        if (myUiAction == null) {
          result.complete(value);
          return;
        }
        ApplicationManager.getApplication().invokeLater(() -> {
          try {
            myUiAction.accept(value);
            result.complete(value);
          }
          catch (Throwable e) {
            result.completeExceptionally(e);
          }
        }, myModality);
      }
      catch (Throwable e) {
        result.completeExceptionally(e);
      }
    });
    return result;
  }

  /** Waits, off the UI thread, until every submitted action has finished (for hosts and tests). */
  public static void waitForAsyncTaskCompletion() {
    for (CompletableFuture<?> future : Set.copyOf(ourPending)) {
      future.handle((value, error) -> null).join();
    }
  }
}
