/*
 * Reports JPA entity classes that have no identifier attribute and offers a quick fix that adds
 * one. The check resolves the class to its entity model, scans the model's attributes for an id,
 * and registers a problem on the class anchor only when none is found. The fix asks for the id's
 * name, type and options (or uses a fixed model in unit tests), generates a bean property for it,
 * then finds the new field or getter and annotates it. Each edit runs in its own write action
 * because the fix shows a dialog first.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.model.EntityModelHelper;
import com.obriro.jpa.ui.inspection.AddIdDialog;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.intention.FileModifier;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.preview.IntentionPreviewUtils;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.util.IntentionFamilyName;
import com.intellij.lang.java.beans.PropertyKind;
import com.intellij.lang.jvm.JvmModifiersOwner;
import com.intellij.lang.jvm.actions.AnnotationAttributeRequest;
import com.intellij.lang.jvm.actions.AnnotationRequestsKt;
import com.intellij.lang.jvm.actions.JvmElementActionFactories;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiTypes;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.impl.beanProperties.CreateBeanPropertyRequest;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.util.CommonProcessors;

import java.util.List;
import java.util.Objects;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UDeclarationKt;
import org.jetbrains.uast.UastContextKt;

/**
 * Inspects each class, but only classes that resolve to an entity model can produce a problem.
 */
public class JpaMissingIdInspection extends AbstractJpaInspectionTool {
    @Override
    public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass uClass, @NotNull ProblemsHolder holder, boolean isOnTheFly) {
        var javaPsi = uClass.getJavaPsi();
        var sourcePsi = UDeclarationKt.getAnchorPsi(uClass);
        // Without an anchor element there is nothing to highlight or point the fix at, so the
        // class yields no problems.
        if (sourcePsi == null) {
            return ProblemDescriptor.EMPTY_ARRAY;
        }

        // Null when the class is not an entity, which sends control to the empty result below.
        var entity = EntityImpl.META.getJamElement(javaPsi);

        if (entity != null) {
            // The find processor stops the attribute walk at the first attribute that reports
            // itself as the id.
            var processor = new CommonProcessors.FindProcessor<Attribute>() {
                @Override
                protected boolean accept(Attribute attribute) {
                    return attribute.isIdAttribute();
                }
            };
            EntityModelHelper.attributeQuery(entity).forEach(processor);
            if (processor.isFound()) {
                return ProblemDescriptor.EMPTY_ARRAY;
            }

            // A smart pointer keeps the anchor reachable after later edits to the file, up to the
            // moment the fix is applied.
            var smartPsiElementPointer = SmartPointerManager.getInstance(sourcePsi.getProject()).createSmartPsiElementPointer(sourcePsi);
            holder.registerProblem(sourcePsi,
                                   JpaBundle.message("inspection.jpa.entity.missing.id.message", uClass.getName()),
                                   new AddIdQuickFix(smartPsiElementPointer));
            // Returns everything gathered in the holder so far, which includes the problem just
            // registered.
            return holder.getResultsArray();
        } else {
            return ProblemDescriptor.EMPTY_ARRAY;
        }
    }


    /**
     * Holds only a pointer to the class anchor; the class itself is found again from it each time
     * the fix is applied.
     */
    private static class AddIdQuickFix implements LocalQuickFix {
        /**
         * Marks the pointer as fine to keep when the fix is copied for intention preview.
         */
        @FileModifier.SafeFieldForPreview
        private final SmartPsiElementPointer<PsiElement> smartPsiElementPointer;

        public AddIdQuickFix(SmartPsiElementPointer<PsiElement> smartPsiElementPointer) {
            this.smartPsiElementPointer = smartPsiElementPointer;
        }

        @Override
        public @IntentionFamilyName @NotNull String getFamilyName() {
            return JpaBundle.message("inspection.jpa.entity.missing.id.quickfix");
        }

        /**
         * False because applyFix may open a modal dialog first; each change below is wrapped in
         * WriteAction.run on its own.
         */
        @Override
        public boolean startInWriteAction() {
            return false;
        }

        @Override
        public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor problemDescriptor) {
            var psiElement = smartPsiElementPointer.getElement();
            // Walks up from the anchor to the enclosing class; if there is none, the fix does
            // nothing.
            UClass uClass = UastContextKt.getUastParentOfType(psiElement, UClass.class);
            if (uClass != null) {
                var idAttributeModel = getIdAttributeModel(project, psiElement);
                // Null means the dialog was cancelled, so nothing is changed.
                if (idAttributeModel == null) {
                    return;
                }

                // In preview mode the edits go to the preview editor; otherwise they go to the
                // editor that currently has focus.
                var editor = IntentionPreviewUtils.isPreviewElement(psiElement)
                        ? IntentionPreviewUtils.getPreviewEditor()
                        : FileEditorManager.getInstance(project).getSelectedTextEditor();
                // Throws NullPointerException when no text editor is selected, before any edit is
                // made.
                Objects.requireNonNull(editor);

                var psiType = idAttributeModel.getType();
                var psiFile = psiElement.getContainingFile();

                // Asks the platform for actions that create a setter-based bean property with the
                // chosen name and type on the class.
                var intentionActions = JvmElementActionFactories.createMethodActions(uClass.getJavaPsi(),
                                                                                     new CreateBeanPropertyRequest(project,
                                                                                                                   idAttributeModel.getName(),
                                                                                                                   PropertyKind.SETTER,
                                                                                                                   psiType,
                                                                                                                   true));

                // Runs only the first offered action whose text contains "property"; if none
                // matches, no member is generated and the later lookup may find nothing.
                intentionActions
                        .stream()
                        .filter(action -> action.getText().contains("property"))
                        .findFirst().ifPresent(action -> {
                                        // Preview files are non-physical copies, so the action is
                                        // invoked directly there, and only real files get a write
                                        // action.
                                        if (IntentionPreviewUtils.isPreviewElement(psiFile)) {
                                            action.invoke(project, editor, psiFile);
                                        } else {
                                            WriteAction.run(() -> action.invoke(project, editor, psiFile));
                                        }
                                    }
                        );

                // Ends any live template the creation action left running in the editor, so the
                // annotation steps that follow run after it has finished.
                var templateState = TemplateManagerImpl.getTemplateState(editor);
                if (templateState != null) {
                    templateState.gotoEnd(false);
                }

                // With field access the id annotations go on the field; otherwise they go on the
                // getter. For example, the name "id" is matched against field "id" or method
                // "getId".
                UDeclaration[] declarations = idAttributeModel.getAccessField() ? uClass.getFields() : uClass.getMethods();
                StreamEx.of(declarations)
                        .filter(uDeclaration -> {
                            var javaPsi = (PsiMember) uDeclaration.getJavaPsi();
                            var filterName = getFilterName(idAttributeModel);
                            return javaPsi != null && filterName.equals(javaPsi.getName());
                        }).findFirst().ifPresent(uDeclaration -> {
                            var memberPsi = uDeclaration.getJavaPsi();

                            // @GeneratedValue is requested only when the model asks for a
                            // generated value; otherwise the action list is empty. It is added
                            // before @Id.
                            @SuppressWarnings({"UnstableApiUsage", "deprecation"})
                            var actions = idAttributeModel.getGenerated()
                                    ? JvmElementActionFactories.createAddAnnotationActions(
                                            (JvmModifiersOwner) memberPsi,
                                            AnnotationRequestsKt.annotationRequest(JpaAnnotationConstants.GENERATED_VALUE.fqn(memberPsi),
                                                                                   new AnnotationAttributeRequest[0]))
                                    : List.<IntentionAction>of();
                            // Each annotation uses the first action the platform offers for that
                            // member, and at most one is applied.
                            actions.stream().findFirst().ifPresent(a -> WriteAction.run(() -> a.invoke(project, editor, psiFile)));
                            //noinspection UnstableApiUsage,deprecation
                            JvmElementActionFactories.createAddAnnotationActions(
                                            (JvmModifiersOwner) memberPsi,
                                            AnnotationRequestsKt.annotationRequest(JpaAnnotationConstants.ID.fqn(memberPsi),
                                                                                   new AnnotationAttributeRequest[0]))
                                    .stream()
                                    .findFirst().ifPresent(a -> WriteAction.run(() -> a.invoke(project, editor, psiFile)));

                        });
            }
        }

        /**
         * Returns the user's choices from AddIdDialog, or null on cancel. Unit-test mode skips the
         * dialog and uses name "id" with type long.
         */
        private static AddIdDialog.@Nullable IdAttributeModel getIdAttributeModel(@NotNull Project project, PsiElement psiElement) {
            AddIdDialog.IdAttributeModel idAttributeModel;
            if (ApplicationManager.getApplication().isUnitTestMode()) {
                //noinspection UnstableApiUsage
                idAttributeModel = new AddIdDialog.IdAttributeModel("id", true, false, PsiTypes.longType());
            } else {
                var addIdDialog = new AddIdDialog(project, psiElement);
                if (addIdDialog.showAndGet()) {
                    idAttributeModel = addIdDialog.getModel();
                } else {
                    return null;
                }
            }
            return idAttributeModel;
        }

        /**
         * Gives the name of the member to annotate: the id name itself for field access, or its
         * getter name (e.g. "id" → "getId") otherwise.
         */
        private static @NotNull String getFilterName(AddIdDialog.IdAttributeModel idAttributeModel) {
            return idAttributeModel.getAccessField()
                    ? idAttributeModel.getName()
                    : PropertyUtilBase.getAccessorName(idAttributeModel.getName(), PropertyKind.GETTER);
        }
    }
}
