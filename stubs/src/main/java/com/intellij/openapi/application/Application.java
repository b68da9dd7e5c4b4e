/*
 * Fuller copy of the jar's com.intellij.openapi.application.Application (same members and default
 * bodies) with invokeAndWait(Runnable) in the default modality.
 */
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.ThrowableComputable;

import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface Application extends ComponentManager {
  default void invokeLaterOnWriteThread(@NotNull Runnable action) {
    invokeLater(action, getDefaultModalityState());
  }

  default void invokeLaterOnWriteThread(@NotNull Runnable action, @NotNull ModalityState modal) {
    invokeLater(action, modal, getDisposed());
  }

  void runReadAction(@NotNull Runnable action);

  <T> T runReadAction(@NotNull Computable<T> computation);

  <T, E extends Throwable> T runReadAction(@NotNull ThrowableComputable<T, E> computation) throws E;

  void runWriteAction(@NotNull Runnable action);

  <T> T runWriteAction(@NotNull Computable<T> computation);

  <T, E extends Throwable> T runWriteAction(@NotNull ThrowableComputable<T, E> computation) throws E;

  boolean hasWriteAction(@NotNull Class<?> actionClass);

  default <T, E extends Throwable> T runWriteIntentReadAction(@NotNull ThrowableComputable<T, E> computation) throws E {
    assertWriteIntentLockAcquired();
    return computation.compute();
  }

  void assertReadAccessAllowed();

  void assertWriteAccessAllowed();

  void assertIsDispatchThread();

  void assertWriteIntentLockAcquired();

  void addApplicationListener(@NotNull ApplicationListener listener, @NotNull Disposable parent);

  boolean holdsReadLock();

  boolean isWriteAccessAllowed();

  boolean isReadAccessAllowed();

  boolean isDispatchThread();

  boolean isWriteIntentLockAcquired();

  void invokeLater(@NotNull Runnable runnable);

  void invokeLater(@NotNull Runnable runnable, @NotNull Condition<?> expired);

  void invokeLater(@NotNull Runnable runnable, @NotNull ModalityState state);

  void invokeLater(@NotNull Runnable runnable, @NotNull ModalityState state, @NotNull Condition<?> expired);

  void invokeAndWait(@NotNull Runnable runnable, @NotNull ModalityState modalityState) throws ProcessCanceledException;

  /** Runs the runnable on the event dispatch thread in the default modality and waits for it. */
  default void invokeAndWait(@NotNull Runnable runnable) throws ProcessCanceledException {
    invokeAndWait(runnable, getDefaultModalityState());
  }

  @NotNull
  ModalityState getCurrentModalityState();

  @NotNull
  ModalityState getDefaultModalityState();

  @NotNull
  ModalityState getAnyModalityState();

  boolean isUnitTestMode();

  boolean isHeadlessEnvironment();

  @NotNull
  Future<?> executeOnPooledThread(@NotNull Runnable action);

  boolean isInternal();

  boolean isEAP();

  default CoroutineContext getLockStateAsCoroutineContext(CoroutineContext baseContext, boolean shared) {
    return EmptyCoroutineContext.INSTANCE;
  }

  default void returnPermitFromContextElement(CoroutineContext ctx) {
  }

  default String isLockingProhibited() {
    return null;
  }
}
