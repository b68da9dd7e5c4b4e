/*
 * Models a single module as a component manager under the project, answering every Module scope
 * query with one of two scopes built once in the constructor. The narrow scope covers only the
 * source roots. The wide one covers source, library and JDK roots and reports that it searches
 * libraries. Scopes that would add dependencies or dependents get the narrow scope; library and
 * runtime ones get the wide scope, with includeTests ignored.
 */
package com.obriro.jpa.example;

import com.intellij.mock.MockComponentManager;
import com.intellij.mock.MockProject;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The one module of an opened folder. Its services (ModuleRootManager, CompilerModuleExtension) hold
 * its roots; its scopes are made of its source roots, its libraries and the JDK.
 */
final class ExampleModule extends MockComponentManager implements Module {
    private final Project project;
    private final String name;
    private final GlobalSearchScope moduleScope;
    private final GlobalSearchScope withLibrariesScope;

    ExampleModule(@NotNull MockProject project, @NotNull String name, @NotNull List<VirtualFile> sourceRoots,
                  @NotNull List<VirtualFile> libraryRoots, @NotNull List<VirtualFile> jdkRoots) {
        // The project's container is the parent of the module's, and the project is its parent
        // disposable.
        super(project.getPicoContainer(), project);
        this.project = project;
        this.name = name;
        // Source roots only, not searching libraries; e.g. a file under src/main/java is in it, a
        // class in a library jar is not.
        this.moduleScope = new RootsScope(project, sourceRoots, false);
        List<VirtualFile> all = new ArrayList<>(sourceRoots);
        all.addAll(libraryRoots);
        all.addAll(jdkRoots);
        // Sources, then library jars, then JDK roots; the order only affects how soon contains
        // finds a match.
        this.withLibrariesScope = new RootsScope(project, all, true);
    }

    @Override
    public @NotNull Project getProject() {
        return project;
    }

    @Override
    public @NotNull String getName() {
        return name;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleScope() {
        return moduleScope;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleWithLibrariesScope() {
        return withLibrariesScope;
    }

    /** No module depends on another here: the scopes with dependencies or dependents are the module's own. */
    @Override
    public @NotNull GlobalSearchScope getModuleWithDependenciesScope() {
        return moduleScope;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleWithDependenciesAndLibrariesScope(boolean includeTests) {
        return withLibrariesScope;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleWithDependentsScope() {
        return moduleScope;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleTestsWithDependentsScope() {
        return moduleScope;
    }

    @Override
    public @NotNull GlobalSearchScope getModuleRuntimeScope(boolean includeTests) {
        return withLibrariesScope;
    }

    /** The files under some roots. */
    private static final class RootsScope extends GlobalSearchScope {
        private final List<VirtualFile> roots;
        private final boolean libraries;

        RootsScope(Project project, List<VirtualFile> roots, boolean libraries) {
            super(project);
            // Copied, so later changes to the caller's list leave the scope unchanged.
            this.roots = List.copyOf(roots);
            this.libraries = libraries;
        }

        @Override
        public boolean contains(@NotNull VirtualFile file) {
            // A linear scan over the roots; because isAncestor is not strict here, a root itself
            // counts as contained, and an empty root list contains nothing.
            for (VirtualFile root : roots) {
                if (VfsUtilCore.isAncestor(root, file, false)) return true;
            }
            return false;
        }

        @Override
        public boolean isSearchInModuleContent(@NotNull Module module) {
            // True whatever module is asked about, which fits a project with this single module.
            return true;
        }

        @Override
        public boolean isSearchInLibraries() {
            return libraries;
        }
    }
}
