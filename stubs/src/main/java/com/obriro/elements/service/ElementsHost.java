/*
 * Stand-in for the host part of the vendor elements plug-in: builds the report (the languages' files
 * and elements, each marked by every stack element whose marking class it is an instance of) and the
 * view tree of a view group (categories by role, then the children the view nodes add). Besides
 * the extensions it knows Java files and marks the @Entity classes and @Table annotations of javax
 * and jakarta.persistence.
 */
package com.obriro.elements.service;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.language.AbstractLanguageFacade;
import com.obriro.elements.service.language.ElementFilter;
import com.obriro.elements.service.language.FileProcessor;
import com.obriro.elements.service.language.LanguageProvider;
import com.obriro.elements.service.stack.StackElement;
import com.obriro.elements.service.stack.StackElementProvider;
import com.obriro.elements.service.view.CategoryNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.ViewNode;
import com.obriro.elements.service.view.ViewNodeProvider;
import com.obriro.elements.utils.Icons;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.Nullable;

public final class ElementsHost {
  public static final ExtensionPointName<StackElementProvider> STACK_ELEMENT_PROVIDER = new ExtensionPointName<>("com.obriro.elements.stackElementProvider");
  public static final ExtensionPointName<ViewNodeProvider> VIEW_NODE_PROVIDER = new ExtensionPointName<>("com.obriro.elements.viewNodeProvider");
  public static final ExtensionPointName<LanguageProvider> LANGUAGE_PROVIDER = new ExtensionPointName<>("com.obriro.elements.languageProvider");

  private ElementsHost() {
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ElementsReport buildReport(Project project) {
    List<StackElement> stacks = new ArrayList<>();
    for (String api : List.of("javax.persistence", "jakarta.persistence")) {
      stacks.add(new AnnotationStackElement(api + ".Entity", true));
      stacks.add(new AnnotationStackElement(api + ".Table", false));
    }
    STACK_ELEMENT_PROVIDER.getExtensionList().forEach(provider -> stacks.addAll(provider.getElements()));
    stacks.forEach(stack -> stack.setProject(project));
    List<AbstractLanguageFacade> languages = new ArrayList<>(List.of(new JavaLanguageFacade()));
    LANGUAGE_PROVIDER.getExtensionList().forEach(provider -> languages.addAll(provider.getLanguages()));

    // The modules' output directories are excluded from the project, as in the IDE.
    List<String> outputs = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      CompilerModuleExtension compiler = CompilerModuleExtension.getInstance(module);
      if (compiler != null && compiler.getCompilerOutputUrl() != null) outputs.add(compiler.getCompilerOutputUrl());
    }
    ElementsReport report = new ElementsReport();
    PsiManager manager = PsiManager.getInstance(project);
    ReadAction.run(() -> {
      for (AbstractLanguageFacade language : languages) {
        if (!language.isAvailableLanguage()) continue;
        FileProcessor files = language.fileProcessor();
        List<VirtualFile> excluded = files.exclude(project);
        for (VirtualFile root : files.include(project)) {
          VfsUtilCore.iterateChildrenRecursively(root, file -> !excluded.contains(file) && !outputs.contains(file.getUrl()), file -> {
            if (file.isDirectory() || !files.accept(file)) return true;
            for (PsiElement element : files.elements(file, manager)) {
              for (StackElement stack : stacks) {
                RoledPsiElement marked = stack.markingClass().isInstance(element) ? stack.element(element) : null;
                if (marked != null) report.add(marked);
              }
            }
            return true;
          });
        }
      }
    });
    return report;
  }

  /**
   * The tree of the report in one view group (null: the default one): a category node per role, with
   * the nodes the views of that group add to it, without the empty ones. Below those, every view adds.
   */
  public static DefaultMutableTreeNode buildTree(ElementsReport report, @Nullable String group) {
    List<ViewNode> views = new ArrayList<>();
    VIEW_NODE_PROVIDER.getExtensionList().forEach(provider -> views.addAll(provider.getNodes()));
    views.forEach(view -> view.setReport(report));
    views.sort(Comparator.comparingInt(ViewNode::priority));
    List<ViewNode> groupViews = views.stream().filter(view -> Objects.equals(view.group(), group)).toList();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Elements");
    ReadAction.run(() -> {
      for (String role : report.roles()) {
        CategoryNode category = new CategoryNode(role);
        addChildren(category, groupViews, views);
        if (category.getChildCount() > 0) root.add(category);
      }
    });
    return root;
  }

  private static void addChildren(ElementNode node, List<ViewNode> nodeViews, List<ViewNode> views) {
    List<ElementNode> children = new ArrayList<>();
    for (ViewNode view : nodeViews) {
      if (view.accept(node)) children.addAll(view.createChildren(node));
    }
    if (node.comparator() != null) children.sort(node.comparator());
    for (ElementNode child : children) {
      node.add(child);
      if (child.getAllowsChildren()) addChildren(child, views, views);
    }
  }

  /** Marks the annotations of one qualified name, or (onClass) the classes carrying them. */
  private static final class AnnotationStackElement implements StackElement<PsiAnnotation> {
    private final String annotation;
    private final boolean onClass;
    private boolean checkElement;

    AnnotationStackElement(String annotation, boolean onClass) {
      this.annotation = annotation;
      this.onClass = onClass;
    }

    @Override
    public RoledPsiElement element(PsiAnnotation psi) {
      if (!psi.hasQualifiedName(annotation)) return null;
      PsiClass owner = PsiTreeUtil.getParentOfType(psi, PsiClass.class);
      if (!onClass) return new RoledPsiElement(psi, this);
      return owner != null && Objects.equals(owner.getModifierList(), psi.getParent()) ? new RoledPsiElement(owner, this) : null;
    }

    @Override
    public String role() {
      return annotation;
    }

    @Override
    public String title() {
      return "@" + annotation;
    }

    @Override
    public Icon icon() {
      return Icons.ANNOTATION;
    }

    @Override
    public Class<PsiAnnotation> markingClass() {
      return PsiAnnotation.class;
    }

    @Override
    public boolean checkElement() {
      return checkElement;
    }

    @Override
    public void setCheckElement(boolean check) {
      checkElement = check;
    }

    @Override
    public String group() {
      return "JPA";
    }

    @Override
    public void setProject(Project project) {
    }
  }

  /** The Java files of the project folder; their elements are the annotations in them. */
  private static final class JavaLanguageFacade extends AbstractLanguageFacade implements FileProcessor {
    @Override
    public List<VirtualFile> include(Project project) {
      VirtualFile base = project.getBasePath() == null ? null : VirtualFileManager.getInstance().findFileByNioPath(Path.of(project.getBasePath()));
      return base == null ? List.of() : List.of(base);
    }

    @Override
    public List<VirtualFile> exclude(Project project) {
      return List.of();
    }

    @Override
    public boolean accept(VirtualFile file) {
      return "java".equals(file.getExtension());
    }

    @Override
    public List<PsiElement> elements(VirtualFile file, PsiManager manager) {
      return new ArrayList<>(PsiTreeUtil.findChildrenOfType(manager.findFile(file), PsiAnnotation.class));
    }

    @Override
    public FileProcessor fileProcessor() {
      return this;
    }

    @Override
    public ElementFilter elementFilter() {
      return element -> element instanceof PsiAnnotation ? element : null;
    }

    @Override
    public String title() {
      return "Java";
    }

    @Override
    public String tip() {
      return "Java files";
    }

    @Override
    public Icon icon() {
      return Icons.FILE;
    }

    @Override
    public boolean isAvailableLanguage() {
      return true;
    }
  }
}
