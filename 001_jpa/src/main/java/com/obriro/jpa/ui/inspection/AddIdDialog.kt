/*
 * Shows a modal dialog that collects the settings for adding an id attribute: a name, a
 * field-access flag, a generated flag and a Java type. The type is edited through a Java type code
 * fragment, which is created while the dialog is being constructed and starts as the boxed long
 * type. The Kotlin UI DSL binds the name and check boxes to private properties. getModel combines
 * those properties with the fragment's parsed type.
 */
package com.obriro.jpa.ui.inspection

import com.obriro.jpa.util.JpaBundle
import com.intellij.ide.highlighter.JavaFileType
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtil
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.psi.IntentionFilterOwner
import com.intellij.psi.JavaCodeFragment
import com.intellij.psi.JavaCodeFragmentFactory
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiType
import com.intellij.psi.PsiTypes
import com.intellij.psi.impl.source.PsiTypeCodeFragmentImpl
import com.intellij.ui.EditorTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import org.jetbrains.annotations.ApiStatus
import javax.swing.JComponent

class AddIdDialog(
    val project: Project,
    private val psiElement: PsiElement,
) : DialogWrapper(project, true) {

    /**
     * Set inside createTypeEditor, which runs from typeEditor's initializer, so it is ready before
     * init() builds the panel.
     */
    private lateinit var codeFragment: PsiTypeCodeFragmentImpl
    private val typeEditor = createTypeEditor(project)

    private var name: String = "id"
    private var accessField = true
    private var generated = false

    /**
     * init() must come after the property initializers, because it calls createCenterPanel, and
     * that uses typeEditor.
     */
    init {
        setTitle(JpaBundle.message("inspection.jpa.entity.missing.id.quickfix"))

        init()
    }

    override fun createCenterPanel(): JComponent {
       return  dialogPanel()
    }

    fun getModel(): IdAttributeModel {
        return IdAttributeModel(
            name = name,
            accessField = accessField,
            generated = generated,
            type = codeFragment.type
        )
    }

    private fun dialogPanel(): DialogPanel {
        return panel {
            row("Name:") {
                textField().bindText(::name).focused()
            }

            row("Type:") {
                // The editor is disabled, so the user cannot change the fragment's default type
                // here.
                cell(typeEditor)
                    .enabled(false)
                    .align(AlignX.FILL)
            }

            row {
                // The initial checked state agrees with accessField's default of true.
                checkBox("Access field")
                    .selected(true)
                    .bindSelected(::accessField)

                checkBox("Generated")
                    .bindSelected(::generated)
            }
        }
    }

    /**
     * Committing all documents brings the code fragment's PSI in line with its editor text before
     * validation runs and before getModel reads codeFragment.type.
     */
    override fun doValidate(): ValidationInfo? {
        val documentManager = PsiDocumentManager.getInstance(project)
        documentManager.commitAllDocuments()

        return super.doValidate()
    }

    private fun createTypeEditor(project: Project): EditorTextField {
        val psiPackage = JavaPsiFacade.getInstance(project).findPackage("")
        val codeFragmentFactory = JavaCodeFragmentFactory.getInstance(project)

        // The boxed name of long is java.lang.Long, which becomes the fragment's starting text.
        val boxedTypeName: String = PsiTypes.longType().boxedTypeName!!

        val fragment = codeFragmentFactory.createTypeCodeFragment(boxedTypeName, psiPackage, true)
        this.codeFragment = fragment as PsiTypeCodeFragmentImpl

        // Everything is treated as visible, and the module of psiElement is stored on the
        // fragment, so the type resolves in the entity's module context.
        this.codeFragment.setVisibilityChecker(JavaCodeFragment.VisibilityChecker.EVERYTHING_VISIBLE)
        this.codeFragment.setIntentionActionsFilter(IntentionFilterOwner.IntentionActionsFilter.EVERYTHING_AVAILABLE)
        val module = ModuleUtilCore.findModuleForPsiElement(psiElement)
        this.codeFragment.putUserData<Module?>(ModuleUtil.KEY_MODULE, module)

        val documentManager = PsiDocumentManager.getInstance(project)
        val document = documentManager.getDocument(this.codeFragment)
        // The editor shows the fragment's own document, so its text is what codeFragment.type
        // parses.
        return EditorTextField(document, project, JavaFileType.INSTANCE, false)
    }

    /**
     * The defaults for name, accessField and generated match the dialog's starting values.
     */
    @ApiStatus.Internal
    data class IdAttributeModel(
        var name: String = "id",
        var accessField: Boolean = true,
        var generated: Boolean = false,
        var type: PsiType
    )
}
