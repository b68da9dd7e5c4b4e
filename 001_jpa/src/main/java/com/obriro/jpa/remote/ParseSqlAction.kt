/*
 * Turns the string literal under the caret into SQL through a remote service and copies the result
 * to the clipboard. A read action extracts the literal text, a background progress task obtains
 * the service and converts the text, and the query then goes to the clipboard.
 */
package com.obriro.jpa.remote

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.readAction
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.progress.coroutineToIndicator
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.psi.PsiLiteralExpression
import com.intellij.psi.util.findParentOfType
import java.awt.datatransfer.StringSelection
import kotlinx.coroutines.launch

class ParseSqlAction : DumbAwareAction() {
    override fun getActionUpdateThread() = ActionUpdateThread.BGT
    override fun actionPerformed(e: AnActionEvent) {
        val project = e.project ?: return
        val provider = JpaRemoteProvider.getInstance()
        val caret = e.getData(CommonDataKeys.CARET)!!
        val file = e.getData(CommonDataKeys.PSI_FILE) ?: return
        // Work runs on the provider's coroutine scope, so the file is read again inside a read
        // action.
        provider.coroutineScope.launch {
            val query = readAction {
                val element = file.findElementAt(caret.offset) ?: return@readAction null
                // Returning null ends the coroutine without any message. For a literal whose text
                // is "abc", which is 5 characters long, the substring is (1, 4), giving abc.
                val expr = element.findParentOfType<PsiLiteralExpression>() ?: return@readAction null
                // drop the surrounding quotes of the literal
                expr.text.substring(1, expr.textLength - 1)
            } ?: return@launch
            val result = withBackgroundProgress(project, "Convert jpql", false) {
                val module = e.dataContext.getData(PlatformCoreDataKeys.MODULE)
                // Runs getRemoteService in an indicator context, so cancellation of the coroutine
                // reaches it.
                val remoteService = coroutineToIndicator {
                    provider.getRemoteService(module)
                }
                // Stops before the remote call if the coroutine was cancelled.
                checkCanceled()
                remoteService.convertToSql(query, emptyMap(), false)
            } ?: return@launch
            CopyPasteManager.getInstance().setContents(StringSelection(result.query))
        }
    }

    override fun update(e: AnActionEvent) {
        e.presentation.setEnabled(false)
    }
}
