/*
 * Puts a run gutter marker on the leading keyword of each JPQL SELECT, UPDATE or DELETE statement,
 * or on FROM when no SELECT comes before it. getInfo asks isStatementKeyword whether the token
 * starts a statement, then finds the enclosing JpqlStatement and wraps it in an ExecuteMarker
 * action labelled "Execute Query".
 */
package com.obriro.jpa.database

import com.obriro.database.execution.actions.ExecuteMarker
import com.obriro.jpa.ql.psi.JpqlDeleteClause
import com.obriro.jpa.ql.psi.JpqlFromClause
import com.obriro.jpa.ql.psi.JpqlSelectClause
import com.obriro.jpa.ql.psi.JpqlStatement
import com.obriro.jpa.ql.psi.JpqlTypes
import com.obriro.jpa.ql.psi.JpqlUpdateClause
import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.siblings

class JpqlExecuteLineMarkerProvider : RunLineMarkerContributor() {
    override fun getInfo(element: PsiElement): Info? {
        return if (isStatementKeyword(element)) {
            val parent = PsiTreeUtil.getParentOfType(element, JpqlStatement::class.java, true) ?: return null
            return Info(AllIcons.RunConfigurations.TestState.Run, arrayOf<AnAction>(ExecuteMarker(parent))) { "Execute Query" }
        } else null
    }

    private fun isStatementKeyword(element: PsiElement): Boolean {
        return when {
            element.node.elementType == JpqlTypes.SELECT -> element.parent is JpqlSelectClause
            element.node.elementType == JpqlTypes.FROM -> {
                // FROM counts only when no SELECT clause precedes its clause among siblings, so
                // "SELECT e FROM E e" gets one marker on SELECT, while a bare "FROM E e" gets it
                // on FROM.
                element.parent is JpqlFromClause && element.parent.siblings(forward = false).none {
                    it is JpqlSelectClause
                }
            }

            element.node.elementType == JpqlTypes.UPDATE -> element.parent is JpqlUpdateClause
            element.node.elementType == JpqlTypes.DELETE -> element.parent is JpqlDeleteClause
            else -> false
        }
    }
}
