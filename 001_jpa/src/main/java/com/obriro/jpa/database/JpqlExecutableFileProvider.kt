/*
 * Turns JPQL into executable SQL for a database data source by sending it to a remote service tied
 * to the code's module. Each toExecutable path runs under a blocking modal progress. It reads the
 * JPQL text in a read action, builds input parameters and their positions with JpqlUtil, gets the
 * module's remote service and asks it to convert the query. A null conversion yields no
 * Executable. Files are accepted by JPQL file type alone, and the provider also reports two stack
 * element classes and an explorer tab label.
 */
package com.obriro.jpa.database

import com.obriro.database.execution.Executable
import com.obriro.database.extensions.ExecutableFileProvider
import com.obriro.elements.service.stack.StackElement
import com.obriro.jpa.elements.stack.JpqlFileStackElement
import com.obriro.jpa.elements.stack.JpqlStatementStackElement
import com.obriro.jpa.ql.QlFileType
import com.obriro.jpa.ql.psi.JpqlElementFactory
import com.obriro.jpa.ql.psi.JpqlStatement
import com.obriro.jpa.remote.JpaRemoteProvider
import com.obriro.jpa.util.JpqlUtil
import com.intellij.database.model.RawDataSource
import com.intellij.openapi.application.readAction
import com.intellij.openapi.module.ModuleUtil
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.progress.coroutineToIndicator
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ide.progress.runWithModalProgressBlocking
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil

internal class JpqlExecutableFileProvider(
    project: Project
) : ExecutableFileProvider(project) {

    override fun accept(virtualFile: VirtualFile): Boolean {
        return virtualFile.fileType == QlFileType.JPQL_FILE_TYPE
    }

    /**
     * Returns null before any progress is shown when the element belongs to no module; otherwise
     * the Executable pairs the converted SQL and its parameters with the original JPQL text.
     */
    override fun toExecutable(psiElement: PsiElement, datasource: RawDataSource): Executable? {
        val module = ModuleUtil.findModuleForPsiElement(psiElement) ?: return null
        return runWithModalProgressBlocking(
            psiElement.project,
            "Converting JPQL to SQL and execute"
        ) {
            // checkCanceled throws if the user cancelled the modal progress, so cancelling stops
            // work both before and after the remote service lookup.
            checkCanceled()
            val jpql = readAction { psiElement.text }
            val parametersAndPosition = JpqlUtil.createJpqlWithInputParameters(psiElement, datasource, jpql)
            // The remote service lookup is a blocking, indicator-style call, so
            // coroutineToIndicator bridges it into the coroutine running under the progress.
            val remoteService = coroutineToIndicator {
                JpaRemoteProvider.getInstance().getRemoteService(module)
            }
            checkCanceled()
            // The pair's first and second items go to the converter alongside the JPQL; a null
            // result leaves the whole progress block with null.
            val sqlWithParameters = remoteService
                .convertToSql(jpql, parametersAndPosition.first, parametersAndPosition.second) ?: return@runWithModalProgressBlocking null
            Executable(sqlWithParameters.query(), jpql, sqlWithParameters.params())
        }
    }

    override fun toExecutable(
        virtualFile: VirtualFile,
        query: String,
        datasource: RawDataSource
    ): Executable? {
        // The module comes from the virtual file here, while the converted text is the given query
        // string, which need not be the file's whole content.
        val module = ModuleUtil.findModuleForFile(virtualFile, project) ?: return null
        return runWithModalProgressBlocking(
            project,
            "Converting JPQL to SQL and execute"
        ) {
            // The query string is parsed into a fresh statement element so parameter extraction
            // can work on PSI rather than on raw text.
            val psiElement = readAction {
                JpqlElementFactory.createStatement(query, module.project)
            }
            val parametersAndPosition = JpqlUtil.createJpqlWithInputParameters(psiElement!!, datasource, query)
            val remoteService = coroutineToIndicator {
                JpaRemoteProvider.getInstance().getRemoteService(module)
            }
            checkCanceled()
            val sqlWithParameters = remoteService
                .convertToSql(query, parametersAndPosition.first, parametersAndPosition.second) ?: return@runWithModalProgressBlocking null
            Executable(sqlWithParameters.query(), query, sqlWithParameters.params())
        }
    }

    override fun toExecutable(psiFile: PsiFile, datasource: RawDataSource): MutableList<Executable> {
        return runWithModalProgressBlocking(
            psiFile.project,
            "Converting JPQL to SQL and execute"
        ) {
            val module = ModuleUtil.findModuleForFile(psiFile)
            // Only direct statement children are taken, and the result has one Executable per
            // statement that converts, in file order; a file without statements gives an empty list.
            val statements = readAction { PsiTreeUtil.getChildrenOfTypeAsList(psiFile, JpqlStatement::class.java) }
            // One remote service is fetched before the loop and reused for every statement in the
            // file.
            val remoteService = coroutineToIndicator {
                JpaRemoteProvider.getInstance().getRemoteService(module)
            }
            checkCanceled()
            // A statement whose conversion returns null is dropped by mapNotNull instead of ending
            // the call, so the other statements still produce Executables.
            return@runWithModalProgressBlocking statements.mapNotNull {
                val jpql = readAction { it.text }
                val parametersAndPosition = JpqlUtil.createJpqlWithInputParameters(it, datasource, jpql)
                val sqlWithParameters = remoteService
                    .convertToSql(jpql, parametersAndPosition.first, parametersAndPosition.second) ?: return@mapNotNull null
                Executable(sqlWithParameters.query(), jpql, sqlWithParameters.params())
            }.toMutableList()
        }
    }

    /**
     * One class covers a whole JPQL file and the other a single statement.
     */
    override fun getStackClasses(): List<Class<out StackElement<*>>> {
        return mutableListOf(JpqlFileStackElement::class.java, JpqlStatementStackElement::class.java)
    }

    override fun getExplorerTabName(): String {
        return "File/JPQL"
    }
}
