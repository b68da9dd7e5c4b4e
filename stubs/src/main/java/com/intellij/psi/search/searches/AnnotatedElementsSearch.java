// Stand-in for the IDE's com.intellij.psi.search.searches.AnnotatedElementsSearch (the core jar has no
// annotation index): finds annotated classes by scanning the Java sources and class files under the
// project's class roots (PackageIndex), skipping the JDK's jrt roots. Results are kept until PSI or
// roots change.
package com.intellij.psi.search.searches;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.FileIndexFacade;
import com.intellij.openapi.roots.PackageIndex;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassOwner;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PsiSearchScopeUtil;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.CollectionQuery;
import com.intellij.util.Query;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class AnnotatedElementsSearch {
    private AnnotatedElementsSearch() {
    }

    public static Query<PsiClass> searchPsiClasses(@NotNull PsiClass annotationClass, @NotNull SearchScope scope) {
        String annoFqn = annotationClass.getQualifiedName();
        if (annoFqn == null) return new CollectionQuery<>(List.of());
        Project project = annotationClass.getProject();
        boolean inLibraries = !(scope instanceof GlobalSearchScope globalScope) || globalScope.isSearchInLibraries();
        Map<String, List<PsiClass>> cache = CachedValuesManager.getManager(project).getCachedValue(project, () ->
            CachedValueProvider.Result.create(new ConcurrentHashMap<>(), PsiModificationTracker.MODIFICATION_COUNT,
                                              FileIndexFacade.getInstance(project).getRootModificationTracker()));
        List<PsiClass> annotated = cache.computeIfAbsent(annoFqn + "|" + inLibraries, k -> scan(project, annoFqn, inLibraries));
        List<PsiClass> result = new ArrayList<>();
        for (PsiClass psiClass : annotated) {
            if (psiClass.isValid() && PsiSearchScopeUtil.isInScope(scope, psiClass)) result.add(psiClass);
        }
        // Every match is found and filtered before the query is returned, whereas the IDE's query
        // runs its search only when it is iterated.
        return new CollectionQuery<>(result);
    }

    private static List<PsiClass> scan(Project project, String annoFqn, boolean inLibraries) {
        String shortName = StringUtil.getShortName(annoFqn);
        String descriptor = "L" + annoFqn.replace('.', '/') + ";";
        PsiManager psiManager = PsiManager.getInstance(project);
        Set<VirtualFile> visited = new HashSet<>();
        Set<PsiClass> result = new LinkedHashSet<>();
        for (VirtualFile root : PackageIndex.getInstance(project).getDirsByPackageName("", false).findAll()) {
            String protocol = root.getFileSystem().getProtocol();
            if ("jrt".equals(protocol) || (!inLibraries && "jar".equals(protocol))) continue;
            VfsUtilCore.iterateChildrenRecursively(root, null, file -> {
                if (file.isDirectory() || !visited.add(file)) return true;
                PsiFile psiFile = null;
                if ("java".equals(file.getExtension())) {
                    psiFile = psiManager.findFile(file);
                    if (psiFile != null && !StringUtil.contains(psiFile.getViewProvider().getContents(), shortName)) psiFile = null;
                }
                else if ("class".equals(file.getExtension()) && contains(file, descriptor)) {
                    // A nested class is reached through the file of its top-level class.
                    String name = file.getNameWithoutExtension();
                    VirtualFile topLevel = name.contains("$") ? file.getParent().findChild(name.substring(0, name.indexOf('$')) + ".class") : file;
                    psiFile = topLevel == null ? null : psiManager.findFile(topLevel);
                }
                if (psiFile instanceof PsiClassOwner classOwner) {
                    for (PsiClass psiClass : classOwner.getClasses()) collect(psiClass, annoFqn, result);
                }
                return true;
            });
        }
        return List.copyOf(result);
    }

    private static void collect(PsiClass psiClass, String annoFqn, Set<PsiClass> result) {
        if (psiClass.hasAnnotation(annoFqn)) result.add(psiClass);
        for (PsiClass inner : psiClass.getInnerClasses()) collect(inner, annoFqn, result);
    }

    private static boolean contains(VirtualFile file, String text) {
        try {
            return new String(file.contentsToByteArray(), StandardCharsets.ISO_8859_1).contains(text);
        }
        catch (IOException e) {
            return false;
        }
    }
}
