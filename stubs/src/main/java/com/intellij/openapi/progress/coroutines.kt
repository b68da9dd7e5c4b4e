/*
 * Fuller copy of the jar's com.intellij.openapi.progress.CoroutinesKt (same members and behaviour)
 * with checkCanceled and coroutineToIndicator: the jar's copy declares them in its metadata only.
 */
package com.intellij.openapi.progress

import com.intellij.concurrency.currentThreadContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Computable
import com.intellij.util.ui.EDT
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val LOG: Logger = Logger.getInstance("#com.intellij.openapi.progress")

/** The platform's flag (ThreadingRuntimeFlagsKt.isLockStoredInContext, internal there), read the same way. */
private val lockStoredInContext: Boolean = System.getProperty("ide.store.lock.in.context", "true").toBoolean()

/** Throws CancellationException when the calling coroutine is cancelled. */
suspend fun checkCanceled() {
  currentCoroutineContext().ensureActive()
}

/**
 * Runs the blocking action under a progress indicator tied to the calling coroutine's job, so that
 * ProgressManager.getProgressIndicator() is that indicator inside it: cancelling the job cancels the
 * indicator, and cancelling the indicator cancels the job.
 */
suspend fun <T> coroutineToIndicator(action: () -> T): T {
  val job = currentCoroutineContext().job
  return blockingContext {
    ProgressManager.getInstance().runProcess(Computable { action() }, JobIndicator(job))
  }
}

private class JobIndicator(private val job: Job) : EmptyProgressIndicatorBase(), StandardProgressIndicator {
  override fun cancel() {
    job.cancel()
  }

  override fun isCanceled(): Boolean = job.isCancelled
}

suspend fun <T> blockingContext(action: () -> T): T = coroutineScope {
  blockingContextInner(coroutineContext, action)
}

fun CoroutineContext.prepareForInstallation(): CoroutineContext = minusKey(ContinuationInterceptor)

/**
 * Runs the action. The jar's copy installs the context as the thread's context first, which needs the
 * IDE's own build of kotlinx-coroutines (kotlinx.coroutines.internal.intellij); plainly it just runs.
 */
@Throws(ProcessCanceledException::class)
fun <T> blockingContextInner(currentContext: CoroutineContext, action: () -> T): T = action()

fun getLockPermitContext(forSharing: Boolean): CoroutineContext = getLockPermitContext(currentThreadContext(), forSharing)

fun getLockPermitContext(baseContext: CoroutineContext, forSharing: Boolean): CoroutineContext {
  val application = ApplicationManager.getApplication() ?: return EmptyCoroutineContext
  return when {
    lockStoredInContext && EDT.isCurrentThreadEdt() ->
      application.getLockStateAsCoroutineContext(baseContext, forSharing) + LockLeakedFromEDTMarker
    lockStoredInContext -> application.getLockStateAsCoroutineContext(baseContext, forSharing)!!
    application.isReadAccessAllowed -> RunBlockingUnderReadActionMarker
    else -> EmptyCoroutineContext
  }
}

fun closeLockPermitContext(ctx: CoroutineContext) {
  if (!lockStoredInContext) return
  ApplicationManager.getApplication().returnPermitFromContextElement(ctx.minusKey(LockLeakedFromEDTMarker))
}

private object LockLeakedFromEDTMarker : CoroutineContext.Element, CoroutineContext.Key<LockLeakedFromEDTMarker> {
  override val key: CoroutineContext.Key<*>
    get() = this
}

private object RunBlockingUnderReadActionMarker : CoroutineContext.Element, CoroutineContext.Key<RunBlockingUnderReadActionMarker> {
  override val key: CoroutineContext.Key<*>
    get() = this
}
