/*
 * Stand-in for the IDE's CoroutineSupport application service: Dispatchers.EDT runs its blocks through
 * Application.invokeLater, in any modality.
 */
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.CoroutineSupport
import com.intellij.openapi.application.ModalityState
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class EdtCoroutineSupport : CoroutineSupport {
  override fun edtDispatcher(): CoroutineContext = EdtDispatcher

  override fun uiDispatcher(): CoroutineContext = EdtDispatcher

  private object EdtDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !ApplicationManager.getApplication().isDispatchThread

    /**
     * This always uses any modality, while the IDE uses the modality set in the coroutine context.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) =
      ApplicationManager.getApplication().invokeLater(block, ModalityState.any())
  }
}
