/*
 * Fuller copy of the jar's com.intellij.openapi.application.WriteAction (same members and behaviour)
 * with runAndWait: the write action runs on the event dispatch thread while the caller waits.
 */
package com.intellij.openapi.application;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.concurrency.ThreadingAssertions;

import org.jetbrains.annotations.NotNull;

public abstract class WriteAction<T> extends BaseActionRunnable<T> {
  private static final Logger LOG = Logger.getInstance(WriteAction.class);

  public static <E extends Throwable> void run(@NotNull ThrowableRunnable<E> action) throws E {
    ThreadingAssertions.assertEventDispatchThread();
    ApplicationManager.getApplication().runWriteAction((ThrowableComputable<Void, E>)() -> {
      action.run();
      return null;
    });
  }

  /** Runs the action in a write action on the event dispatch thread and waits; its exception is rethrown here. */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> void runAndWait(@NotNull ThrowableRunnable<E> action) throws E {
    Throwable[] error = new Throwable[1];
    ApplicationManager.getApplication().invokeAndWait(() -> {
      try {
        run(action);
      }
      catch (Throwable e) {
        error[0] = e;
      }
    });
    if (error[0] != null) throw (E)error[0];
  }
}
