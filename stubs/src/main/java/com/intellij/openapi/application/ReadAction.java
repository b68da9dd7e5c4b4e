/*
 * Fuller copy of the jar's com.intellij.openapi.application.ReadAction (same members and behaviour)
 * with nonBlocking: a read computed on a background executor whose result is handed to the UI thread.
 */
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.ThrowableRunnable;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public abstract class ReadAction<T> extends BaseActionRunnable<T> {
  public static <E extends Throwable> void run(@NotNull ThrowableRunnable<E> action) throws E {
    compute(() -> {
      action.run();
      return null;
    });
  }

  public static <T, E extends Throwable> T compute(@NotNull ThrowableComputable<T, E> action) throws E {
    return ApplicationManager.getApplication().runReadAction(action);
  }

  @NotNull
  public static <T> NonBlockingReadAction<T> nonBlocking(@NotNull Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task);
  }
}
