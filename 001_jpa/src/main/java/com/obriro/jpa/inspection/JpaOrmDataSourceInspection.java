/*
 * Reports database references in JPA ORM annotations that do not resolve or that resolve to more
 * than one database object. checkClass runs only for classes backed by a valid entity model, and
 * it visits the annotations on the class and on each of its fields and methods. For each
 * annotation, it collects references from string literals (injection hosts) and builds extra
 * references for table and schema attributes whose value is a non-literal constant. It unwraps
 * multi-references and checks only data-source references. An unresolved reference offers a fix
 * that opens the data source settings; an ambiguous one offers fixes to pick an element or to set
 * a schema.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.AssignDataSourceAction;
import com.obriro.jpa.AssignSchemaAction;
import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetConfiguration;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.orm.DataSourcePsiReference;
import com.obriro.jpa.orm.TableReferenceProvider;
import com.obriro.jpa.util.JpaBundle;
import com.obriro.jpa.util.JpaFacetUtil;
import com.intellij.codeInsight.navigation.ItemWithPresentation;
import com.intellij.codeInsight.navigation.PsiTargetNavigator;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.util.IntentionFamilyName;
import com.intellij.database.model.DasObject;
import com.intellij.database.psi.DbElement;
import com.intellij.database.util.DasUtil;
import com.intellij.facet.FacetManager;
import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaRecursiveElementVisitor;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.impl.source.resolve.reference.impl.PsiMultiReference;
import com.intellij.util.ReflectionUtil;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UAnnotated;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UField;
import org.jetbrains.uast.UMethod;

public class JpaOrmDataSourceInspection extends AbstractJpaInspectionTool {
  /**
   * process compares each reference's runtime class against this class, so subclasses of the
   * data-source reference are checked too.
   */
  public static final Class<DataSourcePsiReference> DATA_SOURCES_REFERENCE_CLASS =
    DataSourcePsiReference.class;

  /**
   * Annotations whose table name is written in the "name" attribute; like the other two sets, it
   * is filled once in the static block and only read afterwards.
   */
  private static final Set<String> TABLE_NAME_ANNOTATIONS = new HashSet<>();
  /**
   * Annotations whose table name is written in the "table" attribute instead of "name".
   */
  private static final Set<String> TABLE_GENERATOR_ANNOTATIONS = new HashSet<>();
  /**
   * Annotations whose "schema" attribute is checked; it is the union of the two sets above.
   */
  private static final Set<String> SCHEMA_ANNOTATIONS = new HashSet<>();
  static {
    ContainerUtil.addAll(TABLE_NAME_ANNOTATIONS, JpaAnnotationConstants.TABLE.all());
    ContainerUtil.addAll(TABLE_NAME_ANNOTATIONS, JpaAnnotationConstants.JOIN_TABLE.all());
    ContainerUtil.addAll(TABLE_NAME_ANNOTATIONS, JpaAnnotationConstants.COLLECTION_TABLE.all());
    ContainerUtil.addAll(TABLE_NAME_ANNOTATIONS, JpaAnnotationConstants.SECONDARY_TABLE.all());

    ContainerUtil.addAll(TABLE_GENERATOR_ANNOTATIONS, JpaAnnotationConstants.TABLE_GENERATOR.all());

    ContainerUtil.addAll(SCHEMA_ANNOTATIONS, JpaAnnotationConstants.TABLE.all());
    ContainerUtil.addAll(SCHEMA_ANNOTATIONS, JpaAnnotationConstants.JOIN_TABLE.all());
    ContainerUtil.addAll(SCHEMA_ANNOTATIONS, JpaAnnotationConstants.COLLECTION_TABLE.all());
    ContainerUtil.addAll(SCHEMA_ANNOTATIONS, JpaAnnotationConstants.SECONDARY_TABLE.all());
    ContainerUtil.addAll(SCHEMA_ANNOTATIONS, JpaAnnotationConstants.TABLE_GENERATOR.all());
  }

  @Override
  public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass aClass,
                                                   @NotNull ProblemsHolder problemsHolder,
                                                   boolean isOnTheFly) {
    PsiElement sourcePsi = aClass.getSourcePsi();
    // Without source PSI there is no element to anchor a problem on, so nothing is reported.
    if (sourcePsi == null) {
      return ProblemDescriptor.EMPTY_ARRAY;
    }

    // Non-entity classes yield null here and are skipped, as are entities whose model is no longer
    // valid.
    EntityImpl entity = EntityImpl.META.getJamElement(aClass.getJavaPsi());
    if (entity == null || !entity.isValid()) {
      return ProblemDescriptor.EMPTY_ARRAY;
    }

    // Severity is computed once per class and shared by the class, field and method checks below.
    ProblemHighlightType highlightType = getProblemHighlightType(entity);
    checkElement(aClass, problemsHolder.getManager(), isOnTheFly, problemsHolder, highlightType);

    // checkElement always returns true, so the processor never stops early and every field and
    // method is visited.
    ContainerUtil.process(
      aClass.getFields(),
      field -> checkElement(field, problemsHolder.getManager(), isOnTheFly, problemsHolder, highlightType)
    );
    ContainerUtil.process(
      aClass.getMethods(),
      method -> checkElement(method, problemsHolder.getManager(), isOnTheFly, problemsHolder, highlightType)
    );

    // This returns everything registered on the holder, not only the problems added by this call.
    return problemsHolder.getResultsArray();
  }

  /**
   * Always returns true so it can serve as the processor for ContainerUtil.process in checkClass.
   */
  private static boolean checkElement(@NotNull UAnnotated uAnnotated,
                                      @NotNull InspectionManager manager,
                                      boolean isOnTheFly,
                                      ProblemsHolder problemsHolder,
                                      ProblemHighlightType highlightType) {
    StreamEx.of(uAnnotated.getUAnnotations())
      .map(UElement::getSourcePsi)
      .nonNull()
      .flatMap(annotationPsi -> {
        // Literal values inside the annotation, including nested ones, are collected here and
        // supply references through getReferences.
        List<PsiLanguageInjectionHost> injectionHosts = new SmartList<>();
        annotationPsi.accept(getRecursiveElementVisitor(injectionHosts));

        List<PsiReference> references = new SmartList<>();
        for (PsiLanguageInjectionHost injectionHost : injectionHosts) {
          ContainerUtil.addAll(references, injectionHost.getReferences());
        }

        // Constant references cover values without a literal, so they do not overlap the host
        // references collected above.
        ContainerUtil.addAll(references, findConstantReferences(annotationPsi));
        return references.stream();
      })
      .forEach(reference -> process(manager, isOnTheFly, new PsiReference[]{reference}, problemsHolder, highlightType));
    return true;
  }

  @NotNull
  private static ProblemHighlightType getProblemHighlightType(EntityImpl entity) {
    // Without a module there is no facet to consult, so the plain warning level is used.
    Module module = entity.getModule();
    if (module == null) {
      return ProblemHighlightType.WARNING;
    }

    JpaFacet jpaFacet = FacetManager.getInstance(module).getFacetByType(JpaFacet.ID);
    // With a data source configured on the JPA facet, unresolved references use the profile's
    // severity (GENERIC_ERROR_OR_WARNING); otherwise they stay a WARNING. Ambiguous references
    // ignore this and are always a WEAK_WARNING.
    return jpaFacet != null && jpaFacet.getConfiguration().getState().dataSourceId != null
           ? ProblemHighlightType.GENERIC_ERROR_OR_WARNING
           : ProblemHighlightType.WARNING;
  }

  private static void process(@NotNull InspectionManager manager,
                              boolean isOnTheFly,
                              PsiReference @NotNull [] references,
                              ProblemsHolder problemsHolder,
                              ProblemHighlightType highlightType) {
    for (PsiReference reference : references) {
      // References of any other type that are not multi-references are ignored.
      if (ReflectionUtil.isAssignable(DATA_SOURCES_REFERENCE_CLASS, reference.getClass())) {
        DataSourcePsiReference dataSourcesReference = DATA_SOURCES_REFERENCE_CLASS.cast(reference);
        checkResolve(manager, isOnTheFly, problemsHolder, dataSourcesReference, highlightType);
      }
      else if (reference instanceof PsiMultiReference multiReference) {
        // A multi-reference is unwrapped recursively, so data-source references nested at any
        // depth are still checked.
        process(manager, isOnTheFly, multiReference.getReferences(), problemsHolder, highlightType);
      }
    }
  }

  private static void checkResolve(@NotNull InspectionManager manager,
                                   boolean isOnTheFly,
                                   ProblemsHolder problemsHolder,
                                   DataSourcePsiReference reference,
                                   ProblemHighlightType highlightType) {
    ResolveResult[] resolveResults = reference.multiResolve(false);
    // Soft references are never reported; a hard reference with zero resolve results is treated as
    // unresolved.
    if (!reference.isSoft() && resolveResults.length < 1) {
      String pattern = reference.getUnresolvedMessagePattern();
      // The reference supplies its own message pattern, and its canonical text fills the {0}
      // placeholder.
      String message = MessageFormat.format(pattern, reference.getCanonicalText());

      problemsHolder.registerProblem(manager.createProblemDescriptor(reference.getElement(),
                                                                     reference.getRangeInElement(),
                                                                     message,
                                                                     highlightType,
                                                                     isOnTheFly,
                                                                     new AddDataSourceQuickFix()));
    }

    // Exactly one result counts as resolved and reports nothing; because this test needs more than
    // one result, it never fires together with the unresolved case above.
    if (!reference.isSoft() && resolveResults.length > 1) {
      // Only the first result decides the type name in the message, which falls back to "element"
      // when that result is not a database element.
      ResolveResult resolveResult = resolveResults[0];
      // Results that are not DbElement are dropped, so the chooser can list fewer entries than
      // there are results.
      List<DbElement> dbElements = mapToDbElements(resolveResults);

      PsiElement resolveElement = resolveResult.getElement();
      String elementTypeName = "element";
      if (resolveElement instanceof DbElement dbElement) {
        elementTypeName = dbElement.getTypeName();
      }

      problemsHolder.registerProblem(manager.createProblemDescriptor(reference.getElement(),
                                                                     reference.getRangeInElement(),
                                                                     JpaBundle.message("inspection.jpa.orm.ambiguous.reference",
                                                                                       elementTypeName,
                                                                                       reference.getElement().getText()),
                                                                     ProblemHighlightType.WEAK_WARNING,
                                                                     isOnTheFly,
                                                                     new ChooseElementQuickFix(dbElements, manager.getProject()),
                                                                     new SetSchemaQuickFix()));
    }
  }

  @NotNull
  private static JavaRecursiveElementVisitor getRecursiveElementVisitor(List<PsiLanguageInjectionHost> hosts) {
    return new JavaRecursiveElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        // Hosts are collected without visiting their children; every other element is recursed
        // into.
        if (element instanceof PsiLanguageInjectionHost host) {
          hosts.add(host);
        }
        else {
          super.visitElement(element);
        }
      }
    };
  }

  /**
   * Collects table and schema references from ORM annotation attributes
   * whose string value comes from a constant expression rather than a literal.
   */
  private static List<PsiReference> findConstantReferences(@NotNull PsiElement annotationPsi) {
    // Non-Java annotation PSI from UAST is not a PsiAnnotation and contributes no constant
    // references.
    if (!(annotationPsi instanceof PsiAnnotation psiAnnotation)) {
      return Collections.emptyList();
    }

    String qualifiedName = psiAnnotation.getQualifiedName();
    if (qualifiedName == null) {
      return Collections.emptyList();
    }

    List<PsiReference> references = new SmartList<>();

    // For example, a table generator annotation maps to "table" and is also in SCHEMA_ANNOTATIONS,
    // so both its table and its schema are checked, while a join table annotation gets "name" and
    // "schema".
    String tableAttributeName = getTableAttributeName(qualifiedName);
    if (tableAttributeName != null) {
      // Only explicitly written attribute values are returned; defaults produce null and are
      // rejected by the constant check.
      addConstantTableReference(
        psiAnnotation.findDeclaredAttributeValue(tableAttributeName),
        references
      );
    }

    if (SCHEMA_ANNOTATIONS.contains(qualifiedName)) {
      addConstantSchemaReference(
        psiAnnotation.findDeclaredAttributeValue("schema"),
        references
      );
    }

    return references;
  }

  private static void addConstantTableReference(@Nullable PsiAnnotationMemberValue attributeValue,
                                                List<PsiReference> references) {
    // Guarantees attributeValue is non-null and evaluates to a String before references are built
    // for it.
    if (!isConstantStringOutsideLiteral(attributeValue)) {
      return;
    }
    // References span the whole attribute expression because there is no literal whose text range
    // could be used.
    ContainerUtil.addAll(
      references,
      TableReferenceProvider.getTableReferencesWithWholeElementRange(
        attributeValue,
        TableReferenceProvider.BASE_TABLE_PROVIDER
      )
    );
  }

  private static void addConstantSchemaReference(@Nullable PsiAnnotationMemberValue attributeValue,
                                                 List<PsiReference> references) {
    if (!isConstantStringOutsideLiteral(attributeValue)) {
      return;
    }
    // Same as the table case, but builds schema references with the schema provider.
    ContainerUtil.addAll(
      references,
      TableReferenceProvider.getSchemaReferencesWithWholeElementRange(
        attributeValue,
        TableReferenceProvider.TABLE_SCHEMA_PROVIDER
      )
    );
  }

  /**
   * The value is constant and there's no host literal inside
   */
  private static boolean isConstantStringOutsideLiteral(@Nullable PsiAnnotationMemberValue attributeValue) {
    // Worked cases: name = "ORDERS" contains a literal host and returns false (the literal path
    // handles it); name = Names.ORDERS has no host and evaluates to a String, so it returns true;
    // name = PREFIX + "X" contains a literal and returns false.
    return attributeValue != null
           && !hasInjectionHostInside(attributeValue)
           && JamCommonUtil.computeMemberValue(attributeValue) instanceof String;
  }

  @Nullable
  private static String getTableAttributeName(@NotNull String qualifiedName) {
    // The table-name set is checked first; the two sets filled in the static block do not share
    // entries.
    if (TABLE_NAME_ANNOTATIONS.contains(qualifiedName)) {
      return "name";
    }
    if (TABLE_GENERATOR_ANNOTATIONS.contains(qualifiedName)) {
      //noinspection SpellCheckingInspection
      return "table";
    }
    return null;
  }

  /**
   * Depth-first search over all descendants that stops at the first injection host found.
   */
  private static boolean hasInjectionHostInside(@NotNull PsiElement element) {
    if (element instanceof PsiLanguageInjectionHost) {
      return true;
    }
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (hasInjectionHostInside(child)) return true;
    }
    return false;
  }

  private static List<DbElement> mapToDbElements(ResolveResult[] results) {
    // Pairs with the chooser fix, which can only offer database elements.
    return Arrays.stream(results)
      .map(ResolveResult::getElement)
      .filter(DbElement.class::isInstance)
      .map(DbElement.class::cast)
      .toList();
  }

  /**
   * Opens the data source settings of the module's JPA facet, creating the facet if the module has
   * none.
   */
  private static class AddDataSourceQuickFix implements LocalQuickFix {

    @Override
    @IntentionFamilyName
    public @NotNull
    String getFamilyName() {
      return JpaBundle.message("inspection.jpa.orm.datasource.quickfix.add");
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor problemDescriptor) {
      PsiElement psiElement = problemDescriptor.getPsiElement();
      Module module = ModuleUtilCore.findModuleForPsiElement(psiElement);
      // When the problem element belongs to no module, the fix does nothing.
      if (module == null) {
        return;
      }

      JpaFacet jpaFacet = JpaFacetUtil.getOrCreateJpaFacet(module);
      ShowSettingsUtil.getInstance().editConfigurable(
        project,
        new AssignDataSourceAction.DataSourceConfigurable(jpaFacet)
      );
    }

    /**
     * The fix only opens a settings dialog and edits no PSI, so it runs outside a write action.
     */
    @Override
    public boolean startInWriteAction() {
      return false;
    }
  }

  /**
   * Works like AddDataSourceQuickFix but opens the schema settings of the JPA facet.
   */
  private static class SetSchemaQuickFix implements LocalQuickFix {

    @Override
    @IntentionFamilyName
    public @NotNull
    String getFamilyName() {
      return JpaBundle.message("inspection.jpa.orm.schema.quickfix.add");
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor problemDescriptor) {
      PsiElement psiElement = problemDescriptor.getPsiElement();
      Module module = ModuleUtilCore.findModuleForPsiElement(psiElement);
      if (module == null) {
        return;
      }

      JpaFacet jpaFacet = JpaFacetUtil.getOrCreateJpaFacet(module);
      ShowSettingsUtil.getInstance().editConfigurable(
        project,
        new AssignSchemaAction.DataSchemaConfigurable(jpaFacet)
      );
    }

    /**
     * Only a dialog is shown, so no write action is needed.
     */
    @Override
    public boolean startInWriteAction() {
      return false;
    }
  }

  /**
   * Lets the user pick one of the ambiguous targets and stores that target's schema on the
   * module's JPA facet.
   */
  private static class ChooseElementQuickFix implements LocalQuickFix {

    /**
     * Smart pointers let the targets survive PSI changes made between the inspection run and the
     * fix.
     */
    private final List<SmartPsiElementPointer<DbElement>> elements;

    public ChooseElementQuickFix(List<DbElement> elements, @NotNull Project project) {
      SmartPointerManager pointerManager = SmartPointerManager.getInstance(project);

      // Pointers are created eagerly for each DbElement passed in, using the project's pointer
      // manager.
      this.elements = elements.stream()
        .map(pointerManager::createSmartPsiElementPointer)
        .toList();
    }

    @Override
    @IntentionFamilyName
    public @NotNull String getFamilyName() {
      return JpaBundle.message("inspection.jpa.orm.schema.quickfix.choose");
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      PsiElement anchor = descriptor.getPsiElement();
      // Targets that have become invalid resolve to null and are left out of the popup.
      List<DbElement> psiElements = elements.stream()
        .map(SmartPsiElementPointer::getElement)
        .filter(Objects::nonNull)
        .toList();

      new PsiTargetNavigator(psiElements)
        .builderConsumer(
          builder -> builder.setItemChosenCallback((ItemWithPresentation item) -> {
            Object itemValue = item.getItem();
            // The choice is acted on only when the chosen item's value is a smart pointer; any
            // other item is ignored.
            if (itemValue instanceof SmartPsiElementPointer<?> pointer) {
              // The chosen target's schema is taken from its database model via DasUtil.
              String schema = DasUtil.getSchema((DasObject) pointer.getElement());

              // The module comes from the problem's anchor element, not from the chosen database
              // element.
              Module module = ModuleUtilCore.findModuleForPsiElement(anchor);
              if (module == null) {
                return;
              }

              JpaFacet jpaFacet = JpaFacetUtil.getOrCreateJpaFacet(module);
              // The chosen schema replaces the facet's schema setting.
              jpaFacet.setSchema(schema);
            }
          })
        )
        .createPopup(anchor.getProject(), "Choose Element")
        .showInBestPositionFor(FileEditorManager.getInstance(project).getSelectedTextEditor());
    }

    /**
     * The fix only shows a popup, and any change happens later in the selection callback, so no
     * write action is started here.
     */
    @Override
    public boolean startInWriteAction() {
      return false;
    }
  }
}
