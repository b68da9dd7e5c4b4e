/*
 * Defines one file type for JPQL and one for HQL as shared singletons. Description and default
 * extension are picked by comparing identity against them.
 */
package com.obriro.jpa.ql

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.LanguageFileType

import java.util.Locale

import javax.swing.Icon

class QlFileType(language: Language) : LanguageFileType(language) {
    companion object {
        @JvmStatic
        val JPQL_FILE_TYPE = QlFileType(JpqlLanguage.INSTANCE)
        @JvmStatic
        val HQL_FILE_TYPE = QlFileType(HqlLanguage.INSTANCE)
    }

    override fun getName(): String = language.displayName

    override fun getDescription(): String =
        if (this === HQL_FILE_TYPE) {
            "Hibernate query"
        } else "JPA query"

    override fun getDefaultExtension(): String =
        if (this === JPQL_FILE_TYPE) {
            "ql"
        } else {
            // Any type other than JPQL uses its language id, lower-cased with the root locale so
            // the result does not depend on the user's locale.
            language.id.lowercase(Locale.ROOT)
        }

    override fun getIcon(): Icon = JpqlIcons.FILE
}
