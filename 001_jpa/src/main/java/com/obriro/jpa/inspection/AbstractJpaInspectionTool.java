/*
 * Base for the JPA inspections. A visitor is built only when the file's module has the Jakarta
 * Persistence API library, and each class is then checked only if JAM resolves it as an entity
 * model or as an entity-listener method container. A qualifying class gets a fresh ProblemsHolder
 * for its file and is handed to the subclass's checkClass overload, whose array becomes the
 * result. getMemberTypePair gives subclasses the written type reference and the resolved type of a
 * field, or of a method's return.
 */
package com.obriro.jpa.inspection;

import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.EntityListenerMethodContainer;
import com.intellij.codeInspection.AbstractBaseUastLocalInspectionTool;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.jam.JamService;
import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UTypeReferenceExpression;
import org.jetbrains.uast.UVariable;

public abstract class AbstractJpaInspectionTool extends AbstractBaseUastLocalInspectionTool {
  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // Files outside any module, or in a module without the library, get the empty visitor, so no
    // class in them is checked at all.
    Module module = ModuleUtilCore.findModuleForFile(holder.getFile());
    if (module == null || !hasJpaJars(module)) {
      return PsiElementVisitor.EMPTY_VISITOR;
    }
    return super.buildVisitor(holder, isOnTheFly);
  }

  @Override
  public ProblemDescriptor @Nullable [] checkClass(@NotNull UClass aClass, @NotNull InspectionManager manager, boolean isOnTheFly) {
    PsiElement element = aClass.getSourcePsi();
    // A class with no source element cannot be anchored, so it yields an empty result.
    if (element == null) {
      return ProblemDescriptor.EMPTY_ARRAY;
    }
    PsiClass psiClass = aClass.getJavaPsi();
    JamService jamService = JamService.getJamService(psiClass.getProject());
    CommonEntity commonEntity = jamService.getJamElement(CommonEntity.COMMON_ENTITY_JAM_KEY, psiClass);
    EntityListenerMethodContainer entityListenerMethodContainer =
        jamService.getJamElement(CommonEntity.ENTITY_LISTENER_METHOD_CONTAINER_JAM_KEY, psiClass);
    // A class that JAM sees as neither kind is skipped, so subclasses never see it.
    if (commonEntity == null && entityListenerMethodContainer == null) {
      return ProblemDescriptor.EMPTY_ARRAY;
    }
    // The holder is tied to the class's own file so that its descriptors point into that document.
    ProblemsHolder problemsHolder = new ProblemsHolder(manager, element.getContainingFile(), isOnTheFly);
    return checkClass(aClass, problemsHolder, isOnTheFly);
  }

  @Nullable
  protected abstract ProblemDescriptor[] checkClass(@NotNull UClass uClass,
                                                    @NotNull ProblemsHolder holder,
                                                    boolean isOnTheFly);

  private static boolean hasJpaJars(@NotNull Module module) {
    // The result is cached per module and dropped whenever project roots change, so adding or
    // removing the library takes effect without a new jar lookup for every file.
    return CachedValuesManager.getManager(module.getProject())
      .getCachedValue(module, () -> CachedValueProvider.Result.createSingleDependency(
        JavaLibraryUtil.hasLibraryJar(module, "jakarta.persistence:jakarta.persistence-api"), ProjectRootManager.getInstance(module.getProject())
      ));
  }

  /**
   * Returns null for any declaration that is neither a variable nor a method. Otherwise the pair
   * holds the type reference first, which may be null, and the PsiType second.
   */
  protected Pair<UTypeReferenceExpression, PsiType> getMemberTypePair(UDeclaration member) {
    if (member instanceof UVariable uVariable) {
      return new Pair<>(uVariable.getTypeReference(), uVariable.getType());
    } else if (member instanceof UMethod uMethod) {
      return new Pair<>(uMethod.getReturnTypeReference(), uMethod.getReturnType());
    }
    return null;
  }
}
