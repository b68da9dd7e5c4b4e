/*
 * Stand-in for the IDE's progress helpers of com.intellij.platform.ide.progress: the body runs on a
 * background dispatcher (no progress window is shown).
 */
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.awt.EventQueue
import java.awt.SecondaryLoop
import java.awt.Toolkit

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T =
  withContext(Dispatchers.Default, action)

/**
 * Runs the body on a background dispatcher and blocks until it ends. Called on the event dispatch
 * thread, it keeps dispatching events meanwhile (as a modal dialog would), so the body can use the EDT.
 */
fun <T> runWithModalProgressBlocking(project: Project, title: String, action: suspend CoroutineScope.() -> T): T {
  if (!EventQueue.isDispatchThread()) return runBlocking(Dispatchers.Default, action)
  val result = CoroutineScope(Dispatchers.Default).async(block = action)
  var loop: SecondaryLoop? = null
  result.invokeOnCompletion { EventQueue.invokeLater { loop?.exit() } }
  // Java ends a loop by itself when no window shows and no event came for a second: enter a new one until the body ends.
  while (!result.isCompleted) {
    loop = Toolkit.getDefaultToolkit().systemEventQueue.createSecondaryLoop()
    loop.enter()
  }
  return runBlocking { result.await() }
}
