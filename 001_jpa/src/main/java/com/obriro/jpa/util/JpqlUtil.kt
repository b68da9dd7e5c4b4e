/*
 * Collects the input parameters of a JPQL PSI tree, each with an inferred Java class and its text
 * range, asks the user for their values in a dialog, and turns the answers into a name-to-value
 * map. getParameterMap walks the tree and records each parameter through fillParam.
 * createJpqlWithInputParameters gathers that map inside a read action, shows the dialog on the
 * EDT, then pairs the entered values with the map's entries by position, so both must keep the
 * same insertion order.
 */
package com.obriro.jpa.util

import com.obriro.database.execution.ui.ExecutableParamsDialog
import com.obriro.jpa.ql.codeinside.QueryType
import com.obriro.jpa.ql.psi.JpqlExpression
import com.obriro.jpa.ql.psi.JpqlInExpression
import com.obriro.jpa.ql.psi.JpqlInItem
import com.obriro.jpa.ql.psi.JpqlInputParameter
import com.obriro.jpa.ql.psi.JpqlSubqueryExpression
import com.obriro.jpa.ql.psi.impl.JpqlRecursiveVisitor
import com.intellij.database.model.RawDataSource
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.readAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.util.parentOfTypes
import com.intellij.psi.util.siblings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JpqlUtil {
    fun getParameterMap(psiElement: PsiElement): LinkedHashMap<String, Pair<Class<*>, TextRange>> {
        val parameters = linkedMapOf<String, Pair<Class<*>, TextRange>>()
        psiElement.accept(object : JpqlRecursiveVisitor() {
            override fun visitInputParameter(parameter: JpqlInputParameter) {
                super.visitInputParameter(parameter)
                /**
                 * 当前node获取不到类型时，
                 * 先向前、再向后遍历兄弟节点，找到第一个非参数的expression并取其类型
                 */
                var type = parameter.type
                // A parameter with no type of its own takes the type of the nearest non-parameter
                // expression sibling, searching backward first and then forward. For a parameter
                // wrapped in an IN item, the item's siblings are searched instead. With no match,
                // the type falls back to UNKNOWN.
                if (type == null || type == QueryType.UNKNOWN) {
                    val expressionPredicate: (it: PsiElement) -> Boolean = { it is JpqlExpression && it !is JpqlInputParameter }
                    val element = parameter.parent as? JpqlInItem ?: parameter
                    type = ((element.siblings(false, false).firstOrNull(expressionPredicate)
                        ?: element.siblings(withSelf = false).firstOrNull(expressionPredicate))
                                as? JpqlExpression)?.type
                                ?: QueryType.UNKNOWN
                }
                // The nearest IN or subquery decides: inside a subquery of an IN, a parameter is one value.
                val hasArray = parameter.parentOfTypes(JpqlInExpression::class, JpqlSubqueryExpression::class) is JpqlInExpression
                fillParam(parameter, type, parameters, hasArray)
            }
        })
        return parameters
    }

    private fun fillParam(
        parameter: JpqlExpression,
        type: QueryType?,
        parameters: LinkedHashMap<String, Pair<Class<*>, TextRange>>,
        hasArray: Boolean
    ) {
        val typeClazz = type?.clazz ?: QueryType.UNKNOWN.clazz
        val clazz = when {
            // Inside an IN list the parameter stands for several values, so a resolved class such
            // as String becomes String[] here, and later becomes a List.
            hasArray -> typeClazz.arrayType()
            else -> typeClazz
        }
        // The key is the parameter's text, so repeated uses of the same parameter keep a single
        // entry, and the last visited occurrence sets its class and range.
        parameters[parameter.text] = clazz to parameter.textRange
    }

    suspend fun createJpqlWithInputParameters(
        psiElement: PsiElement,
        datasource: RawDataSource,
        jpql: String?
    ): Pair<Map<String, Any>, Boolean> {
        // Reading PSI needs a read action, while the dialog must be shown on the EDT, hence the
        // two separate contexts.
        val parameters = readAction { getParameterMap(psiElement) }
        val inputParameters = withContext(Dispatchers.EDT) {
            if (parameters.isNotEmpty()) {
                ExecutableParamsDialog(psiElement.project, datasource, parameters.mapValues { it.value.first }).run {
                    show()
                    if (isOK) {
                        params
                    } else {
                        // A cancelled dialog yields no values, which leaves the result map empty
                        // and the flag false.
                        emptyList()
                    }
                }
            } else emptyList()
        }

        Logger.getInstance(JpqlUtil::class.java).debug(
            """
                    JPQL INFO:
                    origin: $jpql,
                    parameters: $parameters
                    inputParameters: $inputParameters
                    """.trimIndent()
        )

        //jpql元信息
        val resultParameters = LinkedHashMap<String, Any>()
        var withPosition = false
        if (inputParameters.isNotEmpty()) {
            // The i-th entered value is assigned to the i-th parameter. Prefixes are dropped, so
            // "?1" becomes "1" and ":name" becomes "name", and any "?" parameter sets
            // withPosition.
            parameters.entries.forEachIndexed { index, entry ->
                var value: Any? = inputParameters[index]
                val parameterName = if (entry.key.startsWith("?")) {
                    withPosition = true
                    entry.key.substringAfter("?")
                } else entry.key.substringAfter(":")
                // Array-typed parameters arrive as arrays and are passed on as Lists. A null value
                // is stored as an empty string.
                value = if (entry.value.first.isArray)
                    (value as Array<*>).toList()
                else value
                resultParameters[parameterName] = value ?: ""
            }
        }
        // The flag tells the caller whether positional parameters were found.
        return resultParameters to withPosition
    }
}
