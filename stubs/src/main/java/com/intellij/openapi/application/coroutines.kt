/*
 * Fuller copy of the jar's com.intellij.openapi.application.CoroutinesKt (same members and behaviour)
 * with readAction: the jar's copy declares it in its metadata only.
 */
package com.intellij.openapi.application

import com.intellij.concurrency.currentThreadContext
import com.intellij.openapi.progress.blockingContext
import com.intellij.openapi.util.Computable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Runs the action in a read action on the calling coroutine's thread. */
suspend fun <T> readAction(action: () -> T): T =
  blockingContext { ApplicationManager.getApplication().runReadAction(Computable { action() }) }

suspend fun <T> edtWriteAction(action: () -> T): T = withContext(Dispatchers.EDT) {
  blockingContext { ApplicationManager.getApplication().runWriteAction(Computable { action() }) }
}

fun CoroutineContext.isBackgroundWriteAction(): Boolean = currentThreadContext()[RunInBackgroundWriteActionMarker] != null

/** The event dispatch thread, as given by the application's CoroutineSupport service. */
val Dispatchers.EDT: CoroutineContext
  get() = coroutineSupport().edtDispatcher()

private fun coroutineSupport(): CoroutineSupport = ApplicationManager.getApplication().getService(CoroutineSupport::class.java)

private object RunInBackgroundWriteActionMarker : CoroutineContext.Element, CoroutineContext.Key<RunInBackgroundWriteActionMarker> {
  override val key: CoroutineContext.Key<*>
    get() = this
}
