// Stand-in for the IDE's com.intellij.lang.jvm.actions.JvmElementActionFactories: intention actions
// for JVM requests, done as plain PSI edits on Java classes and members (given as PSI or UAST).
package com.intellij.lang.jvm.actions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.java.JavaLanguage;
import com.intellij.lang.jvm.JvmClass;
import com.intellij.lang.jvm.JvmMethod;
import com.intellij.lang.jvm.JvmModifier;
import com.intellij.lang.jvm.JvmModifiersOwner;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiImportList;
import com.intellij.psi.PsiImportStatementBase;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.beanProperties.CreateBeanPropertyRequest;
import com.intellij.psi.util.PropertyUtilBase;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UDeclaration;

/**
 * The IDE's JvmElementActionFactories collects its actions from every registered
 * JvmElementActionsFactory; this stub reads no extension point, builds each action itself, and
 * each method here returns at most one action, none for a target that is not Java PSI (or, for
 * modifiers and annotations, a UAST declaration).
 */
public final class JvmElementActionFactories {
    private JvmElementActionFactories() {
    }

    public static @NotNull List<IntentionAction> createModifierActions(@NotNull JvmModifiersOwner target, @NotNull ChangeModifierRequest request) {
        PsiModifierListOwner owner = toPsi(target);
        PsiModifierList modifierList = owner == null ? null : owner.getModifierList();
        if (modifierList == null) return List.of();
        JvmModifier modifier = request.getModifier();
        String psiModifier = modifier == JvmModifier.PACKAGE_LOCAL ? PsiModifier.PACKAGE_LOCAL : StringUtil.toLowerCase(modifier.name());
        String text = request.shouldBePresent()
                      ? "Make '" + nameOf(owner) + "' " + psiModifier
                      : "Remove '" + psiModifier + "' modifier";
        return List.of(new PsiEditAction(text, () -> modifierList.setModifierProperty(psiModifier, request.shouldBePresent())));
    }

    public static @NotNull List<IntentionAction> createConstructorActions(@NotNull JvmClass target, @NotNull CreateConstructorRequest request) {
        if (!(target instanceof PsiClass psiClass) || psiClass.getName() == null) return List.of();
        return List.of(new PsiEditAction("Add constructor '" + psiClass.getName() + "(" + request.getParameters().stream()
            .map(p -> p.getSecond().getPresentableText()).collect(Collectors.joining(", ")) + ")'", () -> {
            PsiElementFactory factory = JavaPsiFacade.getElementFactory(psiClass.getProject());
            PsiMethod constructor = factory.createConstructor(psiClass.getName(), psiClass);
            constructor.getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
            for (Pair<String, PsiType> parameter : request.getParameters()) {
                constructor.getParameterList().add(createParameter(parameter.getFirst(), parameter.getSecond(), psiClass));
            }
            addMember(psiClass, constructor);
        }));
    }

    public static @NotNull List<IntentionAction> createChangeParametersActions(@NotNull JvmMethod target, @NotNull ChangeParametersRequest request) {
        if (!(target instanceof PsiMethod method)) return List.of();
        List<ExpectedParameter> expected = request.getExpectedParameters();
        String signature = expected.stream()
            .map(p -> p.getType().getPresentableText() + " " + parameterName(p))
            .collect(Collectors.joining(", "));
        return List.of(new PsiEditAction("Change parameters of '" + method.getName() + "' to (" + signature + ")", () -> {
            PsiParameterList parameterList = method.getParameterList();
            for (PsiParameter parameter : parameterList.getParameters()) {
                parameter.delete();
            }
            for (ExpectedParameter parameter : expected) {
                PsiParameter added = (PsiParameter) parameterList.add(createParameter(parameterName(parameter), parameter.getType(), method));
                for (AnnotationRequest annotation : parameter.getExpectedAnnotations()) {
                    addAnnotation(added, annotation);
                }
            }
        }));
    }

    /**
     * For a bean property request: one action adding the field and its getter and setter, each
     * unless the class has it already.
     */
    public static @NotNull List<IntentionAction> createMethodActions(@NotNull JvmClass target, @NotNull CreateMethodRequest request) {
        // Only bean property requests get an action here, unlike the IDE, whose Java factory also
        // adds plain methods for a CreateMethodRequest.
        if (!(target instanceof PsiClass psiClass) || !(request instanceof CreateBeanPropertyRequest property) || !request.isValid()) return List.of();
        String name = property.getPropertyName();
        PsiType type = property.getType();
        return List.of(new PsiEditAction("Add property '" + name + "'", () -> {
            PsiElementFactory factory = JavaPsiFacade.getElementFactory(psiClass.getProject());
            String typeText = typeText(type, psiClass);
            String indent = memberIndent(psiClass);
            if (psiClass.findFieldByName(name, false) == null) {
                PsiField field = factory.createFieldFromText("private " + typeText + " " + name + ";", psiClass);
                PsiField[] fields = psiClass.getFields();
                if (fields.length > 0) {
                    PsiElement added = psiClass.addAfter(field, fields[fields.length - 1]);
                    psiClass.addBefore(whiteSpace(psiClass, "\n" + indent), added);
                }
                else addMember(psiClass, field);
            }
            String getterName = PropertyUtilBase.suggestGetterName(name, type);
            if (psiClass.findMethodsByName(getterName, false).length == 0) {
                addMember(psiClass, factory.createMethodFromText("public " + typeText + " " + getterName + "() {\n" + indent + "    return " + name + ";\n" + indent + "}", psiClass));
            }
            String setterName = PropertyUtilBase.suggestSetterName(name);
            if (psiClass.findMethodsByName(setterName, false).length == 0) {
                addMember(psiClass, factory.createMethodFromText(
                    "public void " + setterName + "(" + typeText + " " + name + ") {\n" + indent + "    this." + name + " = " + name + ";\n" + indent + "}", psiClass));
            }
        }));
    }

    public static @NotNull List<IntentionAction> createAddAnnotationActions(@NotNull JvmModifiersOwner target, @NotNull AnnotationRequest request) {
        PsiModifierListOwner owner = toPsi(target);
        if (owner == null || owner.getModifierList() == null) return List.of();
        return List.of(new PsiEditAction("Add '@" + StringUtil.getShortName(request.getQualifiedName()) + "' annotation",
                                         () -> addAnnotation(owner, request)));
    }

    /**
     * Adds the member last in the class body, on a line of its own (the core has no formatter).
     */
    private static void addMember(PsiClass psiClass, PsiElement member) {
        PsiElement rBrace = psiClass.getRBrace();
        if (rBrace == null) {
            psiClass.add(member);
            return;
        }
        PsiElement anchor = rBrace.getPrevSibling() instanceof PsiWhiteSpace space ? space : rBrace;
        PsiElement added = psiClass.addBefore(member, anchor);
        psiClass.addBefore(whiteSpace(psiClass, "\n\n" + memberIndent(psiClass)), added);
    }

    /**
     * The indent of the class's first member, or four spaces.
     */
    private static String memberIndent(PsiClass psiClass) {
        PsiElement lBrace = psiClass.getLBrace();
        String space = lBrace != null && lBrace.getNextSibling() instanceof PsiWhiteSpace white ? white.getText() : "";
        return space.contains("\n") ? space.substring(space.lastIndexOf('\n') + 1) : "    ";
    }

    private static PsiElement whiteSpace(PsiElement context, String text) {
        return PsiFileFactory.getInstance(context.getProject()).createFileFromText("_.java", JavaLanguage.INSTANCE, text).getFirstChild();
    }

    @Nullable
    private static PsiModifierListOwner toPsi(JvmModifiersOwner target) {
        if (target instanceof UDeclaration declaration) return declaration.getJavaPsi();
        return target instanceof PsiModifierListOwner owner ? owner : null;
    }

    private static String nameOf(PsiModifierListOwner owner) {
        return owner instanceof PsiMethod method ? method.getName() : owner instanceof PsiClass psiClass ? psiClass.getName() : owner.getText();
    }

    private static String parameterName(ExpectedParameter parameter) {
        return parameter.getSemanticNames().isEmpty() ? "p" : parameter.getSemanticNames().iterator().next();
    }

    private static PsiParameter createParameter(String name, PsiType type, PsiElement context) {
        return JavaPsiFacade.getElementFactory(context.getProject()).createParameterFromText(typeText(type, context) + " " + name, context);
    }

    /**
     * The short type text when it means the same type at the place, else the qualified text.
     */
    private static String typeText(PsiType type, PsiElement context) {
        String shortText = type.getPresentableText();
        try {
            PsiType shortType = JavaPsiFacade.getElementFactory(context.getProject()).createTypeFromText(shortText, context);
            if (shortType.equals(type)) return shortText;
        }
        catch (RuntimeException ignored) {
            // not parseable or not resolvable as written: use the qualified text
        }
        return type.getCanonicalText();
    }

    /**
     * Adds the annotation first in the modifier list, by its short name, importing it when needed.
     */
    private static void addAnnotation(PsiModifierListOwner owner, AnnotationRequest request) {
        PsiModifierList modifierList = owner.getModifierList();
        if (modifierList == null) return;
        String fqn = request.getQualifiedName();
        String name = importedName(owner, fqn);
        String attributes = request.getAttributes().stream()
            .map(a -> a.name() + " = " + a.valueText())
            .collect(Collectors.joining(", "));
        String text = "@" + name + (attributes.isEmpty() ? "" : "(" + attributes + ")");
        PsiAnnotation annotation = JavaPsiFacade.getElementFactory(owner.getProject()).createAnnotationFromText(text, owner);
        PsiElement added = modifierList.addAfter(annotation, null);
        if (!(added.getNextSibling() instanceof PsiWhiteSpace)) {
            modifierList.addAfter(whiteSpace(owner, " "), added);
        }
    }

    private static String importedName(PsiElement place, String fqn) {
        Project project = place.getProject();
        String shortName = StringUtil.getShortName(fqn);
        PsiClass resolved = JavaPsiFacade.getInstance(project).getResolveHelper().resolveReferencedClass(shortName, place);
        if (resolved != null) return fqn.equals(resolved.getQualifiedName()) ? shortName : fqn;
        PsiClass annotationClass = JavaPsiFacade.getInstance(project).findClass(fqn, place.getResolveScope());
        PsiFile file = place.getContainingFile();
        // The import goes after the file's last one (the core cannot choose a place in an empty list).
        PsiImportList importList = file instanceof PsiJavaFile javaFile ? javaFile.getImportList() : null;
        PsiImportStatementBase[] imports = importList == null ? new PsiImportStatementBase[0] : importList.getAllImportStatements();
        if (annotationClass != null && imports.length > 0) {
            PsiElement added = importList.addAfter(JavaPsiFacade.getElementFactory(project).createImportStatement(annotationClass), imports[imports.length - 1]);
            importList.addBefore(whiteSpace(place, "\n"), added);
            return shortName;
        }
        return fqn;
    }

    /**
     * An action whose invoke runs one PSI edit in a write action.
     */
    private record PsiEditAction(@NotNull String text, @NotNull Runnable edit) implements IntentionAction {
        @Override
        public @NotNull String getText() {
            return text;
        }

        @Override
        public @NotNull String getFamilyName() {
            return text;
        }

        @Override
        public boolean isAvailable(@NotNull Project project, @Nullable Editor editor, @Nullable PsiFile file) {
            // Always true in this stub, so a stale target or request is not filtered out, unlike
            // the IDE's request-based actions, which check validity before offering themselves.
            return true;
        }

        @Override
        public void invoke(@NotNull Project project, @Nullable Editor editor, @Nullable PsiFile file) {
            // Callers may invoke the action outside a write action.
            ApplicationManager.getApplication().runWriteAction(edit);
        }

        @Override
        public boolean startInWriteAction() {
            return true;
        }
    }
}
