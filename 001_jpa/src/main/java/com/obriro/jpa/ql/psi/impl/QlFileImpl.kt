/*
 * PSI root for query-language files, reporting their file type from the language.
 */
package com.obriro.jpa.ql.psi.impl

import com.obriro.jpa.ql.QlFile
import com.obriro.jpa.ql.QlFileType
import com.intellij.extapi.psi.PsiFileBase
import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.intellij.psi.FileViewProvider

class QlFileImpl(viewProvider: FileViewProvider, language: Language) : PsiFileBase(viewProvider, language), QlFile {

    /**
     * Falls back to the JPQL file type when the language has no associated file type.
     */
    override fun getFileType(): FileType = language.associatedFileType ?: QlFileType.JPQL_FILE_TYPE
}
